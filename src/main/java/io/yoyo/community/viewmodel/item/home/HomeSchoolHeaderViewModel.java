/*
 * Backs a school header laid out by item_home_school_header. It keeps logo, name, location and
 * three counts in ObservableField<String> instances that the layout observes, so a setter called
 * after binding updates the view in place. The setters take raw values and convert them: counts
 * become decimal strings, and the location is formatted from two parts. Three tap handlers start
 * other screens from the item's context: the school fans screen in two modes chosen by a boolean,
 * and the academic screen.
 */
package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableField;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ResHelper;
import io.yoyo.community.R;
import io.yoyo.community.databinding.HomeSchoolHeaderBinding;
import io.yoyo.community.view.activity.home.AcademicActivity;
import io.yoyo.community.view.activity.home.SchoolFansActivity;

public class HomeSchoolHeaderViewModel extends BaseViewModel<ViewInterface<HomeSchoolHeaderBinding>>
{
    /**
     * The field objects are created once and only their values change, so a binding that holds
     * them keeps receiving updates.
     */
    private ObservableField<String> logo     = new ObservableField<>("");
    private ObservableField<String> name     = new ObservableField<>("");
    private ObservableField<String> location = new ObservableField<>("");
    /**
     * Counts are kept as text and start at "0", so the header shows zero until real counts arrive;
     * for example, setFansCount(12) stores "12".
     */
    private ObservableField<String> fansCount = new ObservableField<>("0");
    private ObservableField<String> hotsCount = new ObservableField<>("0");
    private ObservableField<String> scienceCount = new ObservableField<>("0");

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_home_school_header;
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    public ObservableField<String> getLogo()
    {
        return logo;
    }

    public HomeSchoolHeaderViewModel setLogo(String logo)
    {
        this.logo.set(logo);
        return this;
    }

    public ObservableField<String> getName()
    {
        return name;
    }

    public HomeSchoolHeaderViewModel setName(String name)
    {
        this.name.set(name);
        return this;
    }

    public ObservableField<String> getLocation()
    {
        return location;
    }

    /**
     * Location is built from address and typeName with the school_loc format. The parts are not
     * kept separately.
     */
    public HomeSchoolHeaderViewModel setLocation(String address, String typeName)
    {
        location.set(ResHelper.getString(R.string.school_loc, address, typeName));
        return this;
    }

    public ObservableField<String> getFansCount()
    {
        return fansCount;
    }

    public HomeSchoolHeaderViewModel setFansCount(int fansCount)
    {
        this.fansCount.set(String.valueOf(fansCount));
        return this;
    }

    public ObservableField<String> getHotsCount()
    {
        return hotsCount;
    }

    public HomeSchoolHeaderViewModel setHotsCount(int hotsCount)
    {
        this.hotsCount.set(String.valueOf(hotsCount));
        return this;
    }

    public ObservableField<String> getScienceCount()
    {
        return scienceCount;
    }

    public HomeSchoolHeaderViewModel setScienceCount(int scienceCount)
    {
        this.scienceCount.set(String.valueOf(scienceCount));
        return this;
    }

    /**
     * Opens the fans screen with false, while onFollowClick opens the same screen with true; only
     * that flag tells the two apart.
     */
    public void onFansClick(View view)
    {
        getContext().startActivity(SchoolFansActivity.newIntent(getContext(), false));
    }

    public void onFollowClick(View view)
    {
        getContext().startActivity(SchoolFansActivity.newIntent(getContext(), true));
    }

    public void onAcademicClick(View view)
    {
        getContext().startActivity(AcademicActivity.newIntent(getContext()));
    }
}
