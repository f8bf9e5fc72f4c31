/*
 * Shows a popup listing the market categories fetched from HomeApi, each row starting a matching
 * posting screen when tapped. Construction inflates and binds the layout, then starts the request
 * at once; results arrive on the main thread and are bound as one AnnounceViewModel row each into
 * the content container. A click first runs the optional dismiss action and then chooses the
 * screen by comparing the category name with four string resources.
 */
package io.yoyo.community.view.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.utils.common.ResHelper;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.databinding.AnnounceWindowBinding;
import io.yoyo.community.entity.home.ClassifyEntity;
import io.yoyo.community.view.activity.market.AnnounceSellActivity;
import io.yoyo.community.view.activity.market.AnnounceWantActivity;
import io.yoyo.community.viewmodel.item.post.AnnounceViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AnnouncePopupWindow extends PopupWindow {
    /**
     * Read at click time, so it may be set after construction even though loading has already
     * started.
     */
    private Action0 dismissAction = null;
    private AnnounceWindowBinding binding;
    private Context context;

    public AnnouncePopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private AnnounceViewModel createItemViewModel(ClassifyEntity classify) {
        // The row shows an empty label for a null name, but the click action still receives the
        // raw name.
        return new AnnounceViewModel(Strings.nullToEmpty(classify.getName()))
                .setClickAction(createClickAction(classify.getName(), classify.getId()));
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_announce_window, null, false);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        binding.setWidget(this);
        setBackgroundDrawable(new ColorDrawable(ResHelper.getColor(R.color.transparent)));
        loadClassifies();
    }

    private Action0 createClickAction(String name, int id) {
        // Names matching none of the four resources only run the dismiss action and start nothing.
        return () -> {
            if (dismissAction != null) {
                dismissAction.call();
            }
            if (Strings.isEquals(name, ResHelper.getString(R.string.sell_goods))) {
                // Sell and want screens are shared: the goods names pass 0 and the house names
                // pass 1 as the first argument, each with the category id.
                context.startActivity(AnnounceSellActivity.newIntent(context, 0, id));
            } else if (Strings.isEquals(name, ResHelper.getString(R.string.buy_goods))) {
                context.startActivity(AnnounceWantActivity.newIntent(context, 0, id));
            } else if (Strings.isEquals(name, ResHelper.getString(R.string.house_sublet))) {
                context.startActivity(AnnounceSellActivity.newIntent(context, 1, id));
            } else if (Strings.isEquals(name, ResHelper.getString(R.string.house_wanted))) {
                context.startActivity(AnnounceWantActivity.newIntent(context, 1, id));
            }
        };
    }

    private void loadClassifies() {
        // The request runs on the io scheduler and rows are bound on the main thread, since views
        // may only be changed there.
        HomeApi.getInstance()
                .getClassifies("market")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entities -> {
                    for (int i = 0; i < entities.size(); i++) {
                        // Every item except the last gets dividerVisible true. For example, three entries
                        // give true, true, false.
                        boolean dividerVisible = i != (entities.size() - 1);
                        ViewModelHelper.bind(binding.llyContent, createItemViewModel(entities.get(i)).setDividerVisible(dividerVisible));
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetType-"));
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public AnnouncePopupWindow setDismissAction(Action0 action0) {
        this.dismissAction = action0;
        return this;
    }
}
