/*
 * Maps Android layout resources to their data-binding classes. getDataBinder takes a layout id and
 * the root view inflated from it and returns the binding built by that class's static bind.
 * getLayoutId turns a tag string such as "layout/item_comment_0" into one of the same R.layout ids
 * that getDataBinder switches on. convertBrIdToString turns a small integer id into a name from a
 * fixed table. The class keeps no instance state, so each result depends only on the arguments and
 * constant tables, and calls can come in any order. An unknown layout id, an unknown or null tag
 * and an out-of-range id are not errors here: they give null, 0 and null.
 */
package android.databinding;

import android.view.View;

import io.galvafen.databinding.IncludeBannerViewModelBinding;
import io.galvafen.databinding.IncludeCommonLoadingBinding;
import io.galvafen.databinding.IncludeCoordinatorLayoutAppBarBinding;
import io.galvafen.databinding.IncludeEdittextViewModelBinding;
import io.galvafen.databinding.IncludeFrameLayoutBinding;
import io.galvafen.databinding.IncludeHeaderBinding;
import io.galvafen.databinding.IncludeHfRecyclerBinding;
import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.databinding.IncludeStubViewModelBinding;
import io.galvafen.databinding.IncludeTabHorizontalLayoutViewModelBinding;
import io.galvafen.databinding.IncludeTabItemViewModelsBinding;
import io.galvafen.databinding.IncludeViewPagerBinding;
import io.galvafen.databinding.IncludeWebViewModelBinding;
import io.galvafen.databinding.ItemHeaderBinding;
import io.galvafen.databinding.ItemImageViewModelBinding;
import io.galvafen.databinding.ItemTextViewModelBinding;
import io.galvafen.library.databinding.FragmentListBinding;
import io.galvafen.library.databinding.IncludeLoadingBinding;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityAcademicBinding;
import io.yoyo.community.databinding.ActivityBindEmailBinding;
import io.yoyo.community.databinding.ActivityBusinessBinding;
import io.yoyo.community.databinding.ActivityCollectArticlesBinding;
import io.yoyo.community.databinding.ActivityCommentBinding;
import io.yoyo.community.databinding.ActivityCommonTextHtmlBinding;
import io.yoyo.community.databinding.ActivityCommonWebViewBinding;
import io.yoyo.community.databinding.ActivityFansDetailBinding;
import io.yoyo.community.databinding.ActivityForgetPsdBinding;
import io.yoyo.community.databinding.ActivityHomeBinding;
import io.yoyo.community.databinding.ActivityLauncherBinding;
import io.yoyo.community.databinding.ActivityLoginBinding;
import io.yoyo.community.databinding.ActivityMessageBinding;
import io.yoyo.community.databinding.ActivityMyTradingBinding;
import io.yoyo.community.databinding.ActivityPhotoPreviewBinding;
import io.yoyo.community.databinding.ActivityRegisterBinding;
import io.yoyo.community.databinding.ActivitySearchBinding;
import io.yoyo.community.databinding.ActivitySettingsBinding;
import io.yoyo.community.databinding.ActivityUserInfoBinding;
import io.yoyo.community.databinding.ActivityWantBinding;
import io.yoyo.community.databinding.AnnounceWindowBinding;
import io.yoyo.community.databinding.ArticleTypeOneBinding;
import io.yoyo.community.databinding.ArticleTypeThreeBinding;
import io.yoyo.community.databinding.ArticleTypeTwoBinding;
import io.yoyo.community.databinding.CommentItemBinding;
import io.yoyo.community.databinding.CommentNoticeItemBinding;
import io.yoyo.community.databinding.CommentReplyItemBinding;
import io.yoyo.community.databinding.CommonHeaderItemBinding;
import io.yoyo.community.databinding.DialogShareBinding;
import io.yoyo.community.databinding.DialogTakePhotoBinding;
import io.yoyo.community.databinding.EmailSpinnerCustomItemBinding;
import io.yoyo.community.databinding.EmailSpinnerDropDownItemBinding;
import io.yoyo.community.databinding.HomeSchoolHeaderBinding;
import io.yoyo.community.databinding.HomeTabBinding;
import io.yoyo.community.databinding.HomeTitleBinding;
import io.yoyo.community.databinding.HotBannerBinding;
import io.yoyo.community.databinding.IncludeCommonTitleBinding;
import io.yoyo.community.databinding.IncludeEmptyBinding;
import io.yoyo.community.databinding.IncludeYyCoordinatorLayoutAppBarBinding;
import io.yoyo.community.databinding.ItemAnnounceBinding;
import io.yoyo.community.databinding.ItemAnnounceHeaderBinding;
import io.yoyo.community.databinding.ItemAnnounceImageBinding;
import io.yoyo.community.databinding.ItemAvatarBinding;
import io.yoyo.community.databinding.ItemBusinessBinding;
import io.yoyo.community.databinding.ItemBusinessImageBinding;
import io.yoyo.community.databinding.ItemBusinessMoreBinding;
import io.yoyo.community.databinding.ItemBusinessSelectionBinding;
import io.yoyo.community.databinding.ItemFormInputBinding;
import io.yoyo.community.databinding.ItemFormPickerBinding;
import io.yoyo.community.databinding.ItemHomeHotHeaderBinding;
import io.yoyo.community.databinding.ItemHotSearchBinding;
import io.yoyo.community.databinding.ItemInputDescriptionBinding;
import io.yoyo.community.databinding.ItemInputHouseAddrBinding;
import io.yoyo.community.databinding.ItemLoginButtonBinding;
import io.yoyo.community.databinding.ItemLoginInputBinding;
import io.yoyo.community.databinding.ItemLoginInputCodeBinding;
import io.yoyo.community.databinding.ItemLoginInputEmailBinding;
import io.yoyo.community.databinding.ItemLoginWechatBinding;
import io.yoyo.community.databinding.ItemMainTabBinding;
import io.yoyo.community.databinding.ItemMyTradingBinding;
import io.yoyo.community.databinding.ItemPersonalArticleBinding;
import io.yoyo.community.databinding.ItemPersonalHeaderBinding;
import io.yoyo.community.databinding.ItemPhotoPreviewBinding;
import io.yoyo.community.databinding.ItemUserAgreementBinding;
import io.yoyo.community.databinding.PageHomeBinding;
import io.yoyo.community.databinding.PageMarketBinding;
import io.yoyo.community.databinding.PageRejectSeeBehaviourBinding;
import io.yoyo.community.databinding.PageSchoolBinding;
import io.yoyo.community.databinding.PageSearchResultBinding;
import io.yoyo.community.databinding.SchoolActivityItemBinding;
import io.yoyo.community.databinding.SchoolBannerItemBinding;
import io.yoyo.community.databinding.SchoolFansItemBinding;
import io.yoyo.community.databinding.SchoolFavourItemBinding;
import io.yoyo.community.databinding.SettingOptionBinding;
import io.yoyo.community.databinding.SettingTextBinding;
import io.yoyo.community.databinding.TabTextBinding;
import io.yoyo.community.databinding.TradingBinding;
import io.yoyo.community.databinding.TradingDescriptionBinding;

/**
 * Package-private, like all members except the first getDataBinder and the constructor, so only
 * code in the android.databinding package can reach the tag and id lookups. The class sits in that
 * package for this reason.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 22;

  /**
   * Nothing to set up, because the only field is a static constant. Any instance answers the same
   * way as any other.
   */
  public DataBinderMapper() {
  }

  /**
   * Chooses the binding class by exact match on layoutId. It passes view and bindingComponent
   * unchanged to that class's static bind and returns whatever bind builds. For example,
   * R.layout.item_comment goes to CommentItemBinding.bind(view, bindingComponent). The pairing is
   * fixed by each case and not derived from names, so a view paired with the wrong id is handed to
   * an unrelated binding class. Whether that is rejected depends on that class's bind.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch needs the R.layout fields to be
    // constant ints. Two layouts sharing an id would fail to compile as duplicate labels. The
    // cases run in alphabetical order of layout name; order has no effect on which case matches.
    switch(layoutId) {
      case R.layout.activity_academic: {
        return ActivityAcademicBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_bind_email: {
        return ActivityBindEmailBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_business: {
        return ActivityBusinessBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_collect_articles: {
        return ActivityCollectArticlesBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_comment: {
        return ActivityCommentBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_common_web_view: {
        return ActivityCommonWebViewBinding.bind(view, bindingComponent);
      }
      // The layout name and the binding class name are spelled differently here. A change to
      // either side has to be made in this case, because the class cannot be found from the layout
      // name.
      case R.layout.activity_comon_text_html: {
        return ActivityCommonTextHtmlBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_fans_detail: {
        return ActivityFansDetailBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_forget_psd: {
        return ActivityForgetPsdBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_home: {
        return ActivityHomeBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_launcher: {
        return ActivityLauncherBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_login: {
        return ActivityLoginBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_message: {
        return ActivityMessageBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_my_trading: {
        return ActivityMyTradingBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_photo_preview: {
        return ActivityPhotoPreviewBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_register: {
        return ActivityRegisterBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_search: {
        return ActivitySearchBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_settings: {
        return ActivitySettingsBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_user_info: {
        return ActivityUserInfoBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_want: {
        return ActivityWantBinding.bind(view, bindingComponent);
      }
      case R.layout.dialog_share: {
        return DialogShareBinding.bind(view, bindingComponent);
      }
      case R.layout.dialog_take_photo: {
        return DialogTakePhotoBinding.bind(view, bindingComponent);
      }
      // FragmentListBinding comes from io.galvafen.library rather than io.yoyo.community, so the
      // import, not the layout name, decides which class this case calls.
      case R.layout.fragment_list: {
        return FragmentListBinding.bind(view, bindingComponent);
      }
      // Bindings from the io.galvafen packages are keyed by this app's R.layout constants. Library
      // layouts are merged into the app's resource table and get their ids there.
      case R.layout.include_banner_view_model: {
        return IncludeBannerViewModelBinding.bind(view, bindingComponent);
      }
      case R.layout.include_common_loading: {
        return IncludeCommonLoadingBinding.bind(view, bindingComponent);
      }
      // include_common_title, include_empty and include_yy_coordinator_layout_app_bar bind through
      // io.yoyo.community classes, although they sit among include_ layouts whose bindings come
      // from io.galvafen.
      case R.layout.include_common_title: {
        return IncludeCommonTitleBinding.bind(view, bindingComponent);
      }
      case R.layout.include_coordinator_layout_app_bar: {
        return IncludeCoordinatorLayoutAppBarBinding.bind(view, bindingComponent);
      }
      case R.layout.include_edittext_view_model: {
        return IncludeEdittextViewModelBinding.bind(view, bindingComponent);
      }
      case R.layout.include_empty: {
        return IncludeEmptyBinding.bind(view, bindingComponent);
      }
      case R.layout.include_frame_layout: {
        return IncludeFrameLayoutBinding.bind(view, bindingComponent);
      }
      case R.layout.include_header: {
        return IncludeHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.include_hf_recycler: {
        return IncludeHfRecyclerBinding.bind(view, bindingComponent);
      }
      case R.layout.include_hf_swipe_recycler: {
        return IncludeHfSwipeRecyclerBinding.bind(view, bindingComponent);
      }
      // include_loading and include_recycler bind through io.galvafen.library classes.
      // include_common_loading above is a separate layout, bound by an io.galvafen class.
      case R.layout.include_loading: {
        return IncludeLoadingBinding.bind(view, bindingComponent);
      }
      case R.layout.include_recycler: {
        return IncludeRecyclerBinding.bind(view, bindingComponent);
      }
      // Layout include_resuse_view_pager pairs with IncludeViewPagerBinding, a class name that
      // leaves out part of the layout name. Look this mapping up here rather than deriving one
      // name from the other.
      case R.layout.include_resuse_view_pager: {
        return IncludeViewPagerBinding.bind(view, bindingComponent);
      }
      case R.layout.include_stub_view_model: {
        return IncludeStubViewModelBinding.bind(view, bindingComponent);
      }
      case R.layout.include_tab_horizontal_layout_view_model: {
        return IncludeTabHorizontalLayoutViewModelBinding.bind(view, bindingComponent);
      }
      case R.layout.include_tab_item_view_models: {
        return IncludeTabItemViewModelsBinding.bind(view, bindingComponent);
      }
      case R.layout.include_web_view_model: {
        return IncludeWebViewModelBinding.bind(view, bindingComponent);
      }
      // This layout and include_coordinator_layout_app_bar above are separate layouts with binding
      // classes from different packages. Swapping the two cases would bind each view through the
      // other's class.
      case R.layout.include_yy_coordinator_layout_app_bar: {
        return IncludeYyCoordinatorLayoutAppBarBinding.bind(view, bindingComponent);
      }
      case R.layout.item_announce: {
        return ItemAnnounceBinding.bind(view, bindingComponent);
      }
      case R.layout.item_announce_header: {
        return ItemAnnounceHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.item_announce_image: {
        return ItemAnnounceImageBinding.bind(view, bindingComponent);
      }
      // From here on, several item_ layouts bind through classes that reorder or drop the Item
      // prefix. item_announce_window goes to AnnounceWindowBinding, and the three
      // item_article_type_ layouts go to the ArticleType...Binding classes.
      case R.layout.item_announce_window: {
        return AnnounceWindowBinding.bind(view, bindingComponent);
      }
      case R.layout.item_article_type_one: {
        return ArticleTypeOneBinding.bind(view, bindingComponent);
      }
      case R.layout.item_article_type_three: {
        return ArticleTypeThreeBinding.bind(view, bindingComponent);
      }
      case R.layout.item_article_type_two: {
        return ArticleTypeTwoBinding.bind(view, bindingComponent);
      }
      case R.layout.item_avatar: {
        return ItemAvatarBinding.bind(view, bindingComponent);
      }
      case R.layout.item_business: {
        return ItemBusinessBinding.bind(view, bindingComponent);
      }
      case R.layout.item_business_image: {
        return ItemBusinessImageBinding.bind(view, bindingComponent);
      }
      case R.layout.item_business_more: {
        return ItemBusinessMoreBinding.bind(view, bindingComponent);
      }
      case R.layout.item_business_selection: {
        return ItemBusinessSelectionBinding.bind(view, bindingComponent);
      }
      // item_comment, item_comment_notice and item_comment_reply map to CommentItemBinding,
      // CommentNoticeItemBinding and CommentReplyItemBinding, which move Item to the end of the
      // class name.
      case R.layout.item_comment: {
        return CommentItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_comment_notice: {
        return CommentNoticeItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_comment_reply: {
        return CommentReplyItemBinding.bind(view, bindingComponent);
      }
      // item_common_header and the two item_email_spinner_ layouts below follow the same pattern,
      // binding through CommonHeaderItemBinding, EmailSpinnerCustomItemBinding and
      // EmailSpinnerDropDownItemBinding.
      case R.layout.item_common_header: {
        return CommonHeaderItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_email_spinner_custom: {
        return EmailSpinnerCustomItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_email_spinner_drop_down: {
        return EmailSpinnerDropDownItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_form_input: {
        return ItemFormInputBinding.bind(view, bindingComponent);
      }
      case R.layout.item_form_picker: {
        return ItemFormPickerBinding.bind(view, bindingComponent);
      }
      // ItemHeaderBinding is an io.galvafen class, as are ItemImageViewModelBinding and
      // ItemTextViewModelBinding further down. The remaining item_ layouts bind through
      // io.yoyo.community classes.
      case R.layout.item_header: {
        return ItemHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.item_home_hot_header: {
        return ItemHomeHotHeaderBinding.bind(view, bindingComponent);
      }
      // item_home_school_header, item_home_tab, item_home_title and item_hot_banner drop the Item
      // prefix and bind through HomeSchoolHeaderBinding, HomeTabBinding, HomeTitleBinding and
      // HotBannerBinding. item_home_hot_header just above keeps the prefix.
      case R.layout.item_home_school_header: {
        return HomeSchoolHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.item_home_tab: {
        return HomeTabBinding.bind(view, bindingComponent);
      }
      case R.layout.item_home_title: {
        return HomeTitleBinding.bind(view, bindingComponent);
      }
      case R.layout.item_hot_banner: {
        return HotBannerBinding.bind(view, bindingComponent);
      }
      case R.layout.item_hot_search: {
        return ItemHotSearchBinding.bind(view, bindingComponent);
      }
      case R.layout.item_image_view_model: {
        return ItemImageViewModelBinding.bind(view, bindingComponent);
      }
      case R.layout.item_input_description: {
        return ItemInputDescriptionBinding.bind(view, bindingComponent);
      }
      case R.layout.item_input_house_addr: {
        return ItemInputHouseAddrBinding.bind(view, bindingComponent);
      }
      case R.layout.item_login_button: {
        return ItemLoginButtonBinding.bind(view, bindingComponent);
      }
      case R.layout.item_login_input: {
        return ItemLoginInputBinding.bind(view, bindingComponent);
      }
      case R.layout.item_login_input_code: {
        return ItemLoginInputCodeBinding.bind(view, bindingComponent);
      }
      case R.layout.item_login_input_email: {
        return ItemLoginInputEmailBinding.bind(view, bindingComponent);
      }
      case R.layout.item_login_wechat: {
        return ItemLoginWechatBinding.bind(view, bindingComponent);
      }
      case R.layout.item_main_tab: {
        return ItemMainTabBinding.bind(view, bindingComponent);
      }
      case R.layout.item_my_trading: {
        return ItemMyTradingBinding.bind(view, bindingComponent);
      }
      case R.layout.item_personal_article: {
        return ItemPersonalArticleBinding.bind(view, bindingComponent);
      }
      case R.layout.item_personal_header: {
        return ItemPersonalHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.item_photo_preview: {
        return ItemPhotoPreviewBinding.bind(view, bindingComponent);
      }
      // The four item_school_ layouts bind through School...ItemBinding classes, with Item moved
      // to the end, for example item_school_fans to SchoolFansItemBinding.
      case R.layout.item_school_activity: {
        return SchoolActivityItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_school_banner: {
        return SchoolBannerItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_school_fans: {
        return SchoolFansItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_school_favour: {
        return SchoolFavourItemBinding.bind(view, bindingComponent);
      }
      // item_setting_option, item_setting_text, item_tab_text, item_trading and
      // item_trading_description bind through classes without the Item prefix. Examples are
      // SettingOptionBinding and TradingDescriptionBinding.
      case R.layout.item_setting_option: {
        return SettingOptionBinding.bind(view, bindingComponent);
      }
      case R.layout.item_setting_text: {
        return SettingTextBinding.bind(view, bindingComponent);
      }
      case R.layout.item_tab_text: {
        return TabTextBinding.bind(view, bindingComponent);
      }
      case R.layout.item_text_view_model: {
        return ItemTextViewModelBinding.bind(view, bindingComponent);
      }
      case R.layout.item_trading: {
        return TradingBinding.bind(view, bindingComponent);
      }
      case R.layout.item_trading_description: {
        return TradingDescriptionBinding.bind(view, bindingComponent);
      }
      case R.layout.item_user_agreement: {
        return ItemUserAgreementBinding.bind(view, bindingComponent);
      }
      case R.layout.page_home: {
        return PageHomeBinding.bind(view, bindingComponent);
      }
      case R.layout.page_market: {
        return PageMarketBinding.bind(view, bindingComponent);
      }
      // The layout name and PageRejectSeeBehaviourBinding are spelled differently. The tag in
      // getLayoutId uses the layout's spelling.
      case R.layout.page_reject_see_behaviout: {
        return PageRejectSeeBehaviourBinding.bind(view, bindingComponent);
      }
      case R.layout.page_school: {
        return PageSchoolBinding.bind(view, bindingComponent);
      }
      case R.layout.page_search_result: {
        return PageSearchResultBinding.bind(view, bindingComponent);
      }
    }
    // Reached for any layoutId with no case above, including the 0 that getLayoutId returns for an
    // unknown tag. Callers get null rather than an exception and must check for it before using
    // the binding.
    return null;
  }

  /**
   * Overload for a layout bound from several root views at once. It ignores all its arguments and
   * returns null, so no layout is bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The result is null whatever layoutId is, even ids that the single-view overload handles.
    return null;
  }

  int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException. A null tag is therefore caught first
    // and mapped to the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch matches with equals, so matching is exact and case-sensitive.
    // "layout/item_comment_0" gives R.layout.item_comment, while "layout/item_comment_1",
    // "Layout/item_comment_0" or plain "item_comment" give 0. Case order here differs from
    // getDataBinder's and has no effect on results.
    switch(tag) {
      // Each tag is "layout/", then the layout's resource name, then "_0", and maps back to that
      // same layout's id.
      case "layout/include_empty_0": {
        return R.layout.include_empty;
      }
      case "layout/item_setting_option_0": {
        return R.layout.item_setting_option;
      }
      case "layout/activity_forget_psd_0": {
        return R.layout.activity_forget_psd;
      }
      case "layout/item_my_trading_0": {
        return R.layout.item_my_trading;
      }
      case "layout/activity_academic_0": {
        return R.layout.activity_academic;
      }
      case "layout/include_tab_item_view_models_0": {
        return R.layout.include_tab_item_view_models;
      }
      case "layout/item_business_more_0": {
        return R.layout.item_business_more;
      }
      case "layout/item_comment_0": {
        return R.layout.item_comment;
      }
      case "layout/item_business_selection_0": {
        return R.layout.item_business_selection;
      }
      case "layout/item_input_description_0": {
        return R.layout.item_input_description;
      }
      case "layout/item_form_input_0": {
        return R.layout.item_form_input;
      }
      case "layout/include_hf_swipe_recycler_0": {
        return R.layout.include_hf_swipe_recycler;
      }
      case "layout/item_photo_preview_0": {
        return R.layout.item_photo_preview;
      }
      case "layout/include_web_view_model_0": {
        return R.layout.include_web_view_model;
      }
      case "layout/item_header_0": {
        return R.layout.item_header;
      }
      case "layout/activity_photo_preview_0": {
        return R.layout.activity_photo_preview;
      }
      case "layout/item_announce_window_0": {
        return R.layout.item_announce_window;
      }
      case "layout/item_announce_header_0": {
        return R.layout.item_announce_header;
      }
      case "layout/item_hot_search_0": {
        return R.layout.item_hot_search;
      }
      case "layout/item_email_spinner_custom_0": {
        return R.layout.item_email_spinner_custom;
      }
      case "layout/item_trading_description_0": {
        return R.layout.item_trading_description;
      }
      case "layout/include_common_title_0": {
        return R.layout.include_common_title;
      }
      case "layout/page_search_result_0": {
        return R.layout.page_search_result;
      }
      case "layout/include_hf_recycler_0": {
        return R.layout.include_hf_recycler;
      }
      case "layout/item_school_banner_0": {
        return R.layout.item_school_banner;
      }
      case "layout/fragment_list_0": {
        return R.layout.fragment_list;
      }
      case "layout/page_reject_see_behaviout_0": {
        return R.layout.page_reject_see_behaviout;
      }
      case "layout/activity_common_web_view_0": {
        return R.layout.activity_common_web_view;
      }
      case "layout/include_common_loading_0": {
        return R.layout.include_common_loading;
      }
      case "layout/item_email_spinner_drop_down_0": {
        return R.layout.item_email_spinner_drop_down;
      }
      case "layout/dialog_take_photo_0": {
        return R.layout.dialog_take_photo;
      }
      case "layout/item_comment_reply_0": {
        return R.layout.item_comment_reply;
      }
      case "layout/item_text_view_model_0": {
        return R.layout.item_text_view_model;
      }
      case "layout/item_user_agreement_0": {
        return R.layout.item_user_agreement;
      }
      case "layout/include_edittext_view_model_0": {
        return R.layout.include_edittext_view_model;
      }
      case "layout/item_school_activity_0": {
        return R.layout.item_school_activity;
      }
      case "layout/item_tab_text_0": {
        return R.layout.item_tab_text;
      }
      case "layout/item_image_view_model_0": {
        return R.layout.item_image_view_model;
      }
      case "layout/item_announce_image_0": {
        return R.layout.item_announce_image;
      }
      case "layout/item_comment_notice_0": {
        return R.layout.item_comment_notice;
      }
      case "layout/activity_settings_0": {
        return R.layout.activity_settings;
      }
      case "layout/item_form_picker_0": {
        return R.layout.item_form_picker;
      }
      case "layout/activity_bind_email_0": {
        return R.layout.activity_bind_email;
      }
      case "layout/activity_collect_articles_0": {
        return R.layout.activity_collect_articles;
      }
      case "layout/activity_user_info_0": {
        return R.layout.activity_user_info;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/activity_comment_0": {
        return R.layout.activity_comment;
      }
      case "layout/activity_message_0": {
        return R.layout.activity_message;
      }
      case "layout/item_business_image_0": {
        return R.layout.item_business_image;
      }
      // The tag carries the layout's own name, include_resuse_view_pager, not the name of the
      // binding class that getDataBinder pairs it with.
      case "layout/include_resuse_view_pager_0": {
        return R.layout.include_resuse_view_pager;
      }
      case "layout/item_main_tab_0": {
        return R.layout.item_main_tab;
      }
      case "layout/item_hot_banner_0": {
        return R.layout.item_hot_banner;
      }
      case "layout/activity_search_0": {
        return R.layout.activity_search;
      }
      case "layout/include_frame_layout_0": {
        return R.layout.include_frame_layout;
      }
      case "layout/activity_launcher_0": {
        return R.layout.activity_launcher;
      }
      case "layout/item_input_house_addr_0": {
        return R.layout.item_input_house_addr;
      }
      case "layout/activity_home_0": {
        return R.layout.activity_home;
      }
      case "layout/activity_fans_detail_0": {
        return R.layout.activity_fans_detail;
      }
      case "layout/item_trading_0": {
        return R.layout.item_trading;
      }
      case "layout/include_coordinator_layout_app_bar_0": {
        return R.layout.include_coordinator_layout_app_bar;
      }
      case "layout/item_login_button_0": {
        return R.layout.item_login_button;
      }
      case "layout/item_home_tab_0": {
        return R.layout.item_home_tab;
      }
      case "layout/include_yy_coordinator_layout_app_bar_0": {
        return R.layout.include_yy_coordinator_layout_app_bar;
      }
      case "layout/item_login_input_0": {
        return R.layout.item_login_input;
      }
      case "layout/item_setting_text_0": {
        return R.layout.item_setting_text;
      }
      case "layout/item_login_input_code_0": {
        return R.layout.item_login_input_code;
      }
      case "layout/activity_want_0": {
        return R.layout.activity_want;
      }
      case "layout/item_home_hot_header_0": {
        return R.layout.item_home_hot_header;
      }
      case "layout/item_login_wechat_0": {
        return R.layout.item_login_wechat;
      }
      case "layout/item_business_0": {
        return R.layout.item_business;
      }
      case "layout/page_school_0": {
        return R.layout.page_school;
      }
      case "layout/include_tab_horizontal_layout_view_model_0": {
        return R.layout.include_tab_horizontal_layout_view_model;
      }
      case "layout/activity_business_0": {
        return R.layout.activity_business;
      }
      case "layout/item_personal_header_0": {
        return R.layout.item_personal_header;
      }
      case "layout/item_avatar_0": {
        return R.layout.item_avatar;
      }
      case "layout/activity_my_trading_0": {
        return R.layout.activity_my_trading;
      }
      case "layout/item_school_fans_0": {
        return R.layout.item_school_fans;
      }
      case "layout/item_article_type_three_0": {
        return R.layout.item_article_type_three;
      }
      case "layout/include_banner_view_model_0": {
        return R.layout.include_banner_view_model;
      }
      case "layout/item_login_input_email_0": {
        return R.layout.item_login_input_email;
      }
      case "layout/include_recycler_0": {
        return R.layout.include_recycler;
      }
      case "layout/include_loading_0": {
        return R.layout.include_loading;
      }
      case "layout/item_article_type_one_0": {
        return R.layout.item_article_type_one;
      }
      case "layout/item_article_type_two_0": {
        return R.layout.item_article_type_two;
      }
      case "layout/item_common_header_0": {
        return R.layout.item_common_header;
      }
      // The tag follows the layout's spelling, not the spelling of ActivityCommonTextHtmlBinding,
      // so a tag built from the class name would give 0.
      case "layout/activity_comon_text_html_0": {
        return R.layout.activity_comon_text_html;
      }
      case "layout/item_school_favour_0": {
        return R.layout.item_school_favour;
      }
      case "layout/page_market_0": {
        return R.layout.page_market;
      }
      case "layout/item_home_school_header_0": {
        return R.layout.item_home_school_header;
      }
      case "layout/include_header_0": {
        return R.layout.include_header;
      }
      case "layout/item_announce_0": {
        return R.layout.item_announce;
      }
      case "layout/activity_register_0": {
        return R.layout.activity_register;
      }
      case "layout/page_home_0": {
        return R.layout.page_home;
      }
      case "layout/item_home_title_0": {
        return R.layout.item_home_title;
      }
      case "layout/dialog_share_0": {
        return R.layout.dialog_share;
      }
      case "layout/include_stub_view_model_0": {
        return R.layout.include_stub_view_model;
      }
      case "layout/item_personal_article_0": {
        return R.layout.item_personal_article;
      }
    }
    // 0 signals no match. Android resource ids are never 0, so this value cannot collide with a
    // real layout, and passing it to getDataBinder reaches that method's null fallback.
    return 0;
  }

  /**
   * Treats id as an index into InnerBrLookup.sKeys. With the five entries shown, 0 gives "_all", 3
   * gives "takePhotoListener", 4 gives "vh", and 5 or -1 give null.
   */
  String convertBrIdToString(int id) {
    // Both ends are checked against the array's own length, so an out-of-range id yields null
    // instead of ArrayIndexOutOfBoundsException. The check keeps up with entries added to the
    // table.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Returns the name held at that index; the id itself is not stored anywhere.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the name table. Java initialises a nested class only on its first use, so
   * the array is built on the first convertBrIdToString call, not when DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Each entry's position is its id, so the order must stay in step with the integer ids callers
     * pass. Inserting a name in the middle would shift every id after it. The entries are in
     * ascending character order, which puts "_all" at index 0 because underscore sorts before
     * lowercase letters.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"adapter"
      ,"data"
      ,"takePhotoListener"
      ,"vh"};
  }
}
