/*
 * Keeps every display setting of a header row, title text, colour, size, style and visibility, an
 * optional image, side padding and a layout-animation switch, in holder objects the layout binds
 * to. Getters hand out the holders themselves and no field is ever reassigned, so callers change
 * the header by setting values on those holders.
 */
package io.galvafen.ui.viewmodel;

import android.databinding.ObservableBoolean;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.galvafen.databinding.ItemHeaderBinding;
import io.galvafen.library.rx.RxCommand;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A header row (item_header): an image and a title.
 */
public class HeaderViewModel extends BaseViewModel<ViewInterface<ItemHeaderBinding>> {
    private RxProperty<String> titleText = new RxProperty<>("");
    /**
     * ARGB literal for an opaque dark grey.
     */
    private RxProperty<Integer> titleColor = new RxProperty<>(0xff333333);
    private RxProperty<Integer> titleSize = new RxProperty<>(16);
    /**
     * Takes Typeface style constants such as Typeface.BOLD; NORMAL is the default.
     */
    private RxProperty<Integer> titleStyle = new RxProperty<>(Typeface.NORMAL);
    private RxProperty<Boolean> titleVisible = new RxProperty<>(true);
    /**
     * Created with no initial value, and imageVisible starts false, so by default the header
     * carries no image.
     */
    private RxProperty<Drawable> image = new RxProperty<>();
    private RxProperty<Boolean> imageVisible = new RxProperty<>(false);
    private RxProperty<Integer> paddingHorizontalStart = new RxProperty<>(0);
    private RxProperty<Integer> paddingHorizontalEnd = new RxProperty<>(0);
    private RxProperty<Boolean> animateLayout = new RxProperty<>(false);
    /**
     * Unlike the other settings this is a data binding ObservableBoolean, which notifies bound
     * views on set; starts true.
     */
    private ObservableBoolean visibleFlag = new ObservableBoolean(true);
    /**
     * Typed with View.OnClickListener and created empty here.
     */
    private RxCommand<View.OnClickListener> click = new RxCommand<>();

    public RxProperty<String> getTitleText() {
        return titleText;
    }

    public RxProperty<Integer> getTitleColor() {
        return titleColor;
    }

    public RxProperty<Integer> getTitleSize() {
        return titleSize;
    }

    public RxProperty<Integer> getTitleStyle() {
        return titleStyle;
    }

    public RxProperty<Boolean> getTitleVisible() {
        return titleVisible;
    }

    public RxProperty<Drawable> getImage() {
        return image;
    }

    public RxProperty<Boolean> getImageVisible() {
        return imageVisible;
    }

    public RxProperty<Integer> getPaddingHorizontalStart() {
        return paddingHorizontalStart;
    }

    public RxProperty<Integer> getPaddingHorizontalEnd() {
        return paddingHorizontalEnd;
    }

    public RxProperty<Boolean> getAnimateLayout() {
        return animateLayout;
    }

    public ObservableBoolean getVisibleFlag() {
        return visibleFlag;
    }

    public RxCommand<View.OnClickListener> getClick() {
        return click;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_header;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
