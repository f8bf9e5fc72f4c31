/*
 * Turns a TradingEntity into display values for a trading list item through setEntity. On view
 * attach it rebuilds two child containers: key/value rows for price, title, address and contact,
 * and square image thumbnails. Each thumbnail opens a photo preview at its own index over the full
 * URL list collected in setEntity. Click handling for the avatar and the whole item is forwarded
 * to optional Action0 callbacks.
 */
package io.yoyo.community.viewmodel.item.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.yoyo.community.R;
import io.yoyo.community.databinding.TradingBinding;
import io.yoyo.community.entity.home.ImageEntity;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.utils.DateUtils2;
import io.yoyo.community.view.activity.home.PhotoPreviewActivity;
import io.yoyo.community.viewmodel.item.home.BusinessImageViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class TradingItemViewModel extends BaseViewModel<ViewInterface<TradingBinding>> {
    private String typeName = "";
    private String avatar = "";
    private String nickname = "";
    private String createdTime = "";
    private String desc = "";
    private int commentsCount = 0;
    private boolean isHot = false;
    private boolean isIndex = false;
    private boolean visible = true;

    private int tradingId;

    private String price = "";
    private String contactWay = "";
    private String title = "";
    private String address = "";
    private List<ImageEntity> images = new ArrayList<>();
    /**
     * Kept in the same order as images, so the index that bindImages gives each thumbnail picks
     * the matching URL in the preview.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    private Action0 onAvatarClick = null;
    public TradingItemViewModel setEntity(TradingEntity entity) {
        // With no user, avatar, nickname and isHot keep their defaults.
        if (entity.getUser() != null) {
            this.avatar = Strings.nullToEmpty(entity.getUser().getAvatar());
            this.nickname = Strings.nullToEmpty(entity.getUser().getNickname());
            this.isHot = entity.getUser().getIsHot() == 1;
        }
        this.tradingId = entity.getId();
        this.isIndex = entity.getIsIndex() == 1;
        // A null creation time is passed to the formatter as an empty string.
        this.createdTime = DateUtils2.format(Strings.nullToEmpty(entity.getCreatedAt()), "yyyy-MM-dd HH:mm");
        this.desc = Strings.nullToEmpty(entity.getDesc());
        this.contactWay = Strings.nullToEmpty(entity.getContactWay());
        // An empty price stays empty, which also suppresses the price row. "12.00" becomes "$12",
        // and "12.50" becomes "$12.50".
        if (Strings.isEmpty(entity.getPrice())) {
            this.price = "";
        } else if (entity.getPrice().endsWith(".00")) {
            this.price = "$" + entity.getPrice().replace(".00", "");
        } else {
            this.price = "$" + entity.getPrice();
        }
        this.title = Strings.nullToEmpty(entity.getTitle());
        this.address = Strings.nullToEmpty(entity.getAddress());

        this.images = entity.getImages();
        if (this.images != null) {
            for (ImageEntity image : this.images) {
                // A null image URL is stored as an empty string so the list keeps one entry per
                // image.
                imageUrls.add(Strings.nullToEmpty(image.getUrl()));
            }
        }
        this.commentsCount = entity.getCommentsCount();
        this.typeName = entity.getTypeName();
        return this;
    }

    public TradingItemViewModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getAvatar2() {
        return avatar;
    }

    public TradingItemViewModel setOnAvatarClick(Action0 onAvatarClick) {
        this.onAvatarClick = onAvatarClick;
        return this;
    }

    public void onAvatarClick(View view) {
        if (onAvatarClick != null) {
            onAvatarClick.call();
        }
    }

    public TradingItemViewModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public TradingItemViewModel setHot(boolean hot) {
        isHot = hot;
        return this;
    }
    public TradingItemViewModel setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    private Action0 onItemClick = null;

    public TradingItemViewModel setOnItemClick(Action0 onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    public void onItemClick(View view) {
        if (onItemClick != null) {
            onItemClick.call();
        }
    }

    /**
     * -1 means not yet computed. The size needs a context, so it is worked out on the first
     * thumbnail and then reused.
     */
    private int screenImageSize = -1;
    
    private BaseViewModel createImageItem(int index, String imageUrl) {
        // Integer arithmetic. For example, with a 1080 px screen, if dp_70 resolves to 210 px and
        // dp_10 to 30 px, the result is (1080 - 210) / 3 - 30 = 260 px per side.
        if (screenImageSize == -1) {
            // three square thumbnails per row
            screenImageSize = (Systems.getScreenWidth(getContext()) - getDimensionPixelOffsets(R.dimen.dp_70)) / 3 - getDimensionPixelOffsets(R.dimen.dp_10);
        }
        return new BusinessImageViewModel(imageUrl)
                .setSize(screenImageSize, screenImageSize)
                .setClickAction(createPreviewAction(index));
    }
    
    private BaseViewModel createInfoItem(String key, String value) {
        return new TradingDescriptionViewModel(key, value);
    }

    private Action0 createPreviewAction(int index) {
        // Opens the preview at the tapped index with every URL, so the user can page through all
        // of the item's images.
        return () -> getContext().startActivity(PhotoPreviewActivity.newIntent(getContext(), index, imageUrls));
    }

    private void bindInfoItems() {
        ViewGroup descriptionLayout = getView().getBinding().descriptionLayout;
        // Clearing first keeps a re-attach from stacking duplicate rows.
        descriptionLayout.removeAllViews();
        // The price row appears only when typeName equals the sell_goods string and the price is
        // non-empty. The rows always come in the order price, title, address, contact.
        if (Strings.isEquals(getStrings(R.string.sell_goods), typeName) && Strings.isNotEmpty(price)) {
            ViewModelHelper.bind(descriptionLayout, createInfoItem(getStrings(R.string.ideal_price), price));
        }
        if (Strings.isNotEmpty(title)) {
            ViewModelHelper.bind(descriptionLayout, createInfoItem(getStrings(R.string.house_title), title));
        }
        if (Strings.isNotEmpty(address)) {
            ViewModelHelper.bind(descriptionLayout, createInfoItem(getStrings(R.string.house_addr), address));
        }
        if (Strings.isNotEmpty(contactWay)) {
            ViewModelHelper.bind(descriptionLayout, createInfoItem(getStrings(R.string.contact), contactWay));
        }
    }

    private void bindImages() {
        LinearLayout photoLayout = getView().getBinding().photoLayout;
        // Cleared for the same reason as the info rows, so re-attaching does not add thumbnails
        // twice.
        photoLayout.removeAllViews();
        if (images != null) {
            // Counts every image, including ones with an empty URL, so the index stays aligned
            // with imageUrls.
            int index = 0;
            for (ImageEntity entity : images) {
                ViewModelHelper.bind(photoLayout, createImageItem(index++, Strings.nullToEmpty(entity.getUrl())));
            }
        }
    }

    public String getNickname2() {
        return nickname;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returned as text for the layout. For example, 0 comments gives "0".
     */
    public String getCommentsCount() {
        return String.valueOf(commentsCount);
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isIndex() {
        return isIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Lets the layout tell whether an avatar tap has a handler.
     */
    public boolean hasAvatarClick() {
        return onAvatarClick != null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_trading;
    }

    @Override
    public void onViewAttached(View view) {
        // Both child containers are rebuilt on every attach from the values stored by setEntity.
        bindInfoItems();
        bindImages();
    }
}
