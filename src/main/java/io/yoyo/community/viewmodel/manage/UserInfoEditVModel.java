/*
 * Builds a profile form as a recycler list of row view models bound to this class's observable
 * fields, loads the current user into those fields and saves them back. The parent normally
 * supplies editMode through setEditMode before attach, so row editability follows the parent's
 * toggle. On attach it adds a scroll listener, fills the list and loads the profile. save checks
 * the nickname, uploads a locally picked avatar first when one is set, and then sends the update.
 * Avatar picking goes through a permission request, a photo dialog and an image picker that writes
 * a local file path into avatar.
 */
package io.yoyo.community.viewmodel.manage;

import android.Manifest;
import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ResHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Permissions;
import io.galvafen.utils.util.Photos;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.log.Logger;
import io.yoyo.community.R;
import io.yoyo.community.entity.param.UserParam;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.helper.CloudUploader;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.dialog.TakePhotoDialog;
import io.yoyo.community.viewmodel.item.personal.AvatarVModel;
import io.yoyo.community.viewmodel.item.personal.FormPickerVModel;
import io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class UserInfoEditVModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> implements Permissions.onRequestPermissionListener, TakePhotoDialog.TakePhotoListener {

    /**
     * setEditMode replaces this field, and rows built in buildItems capture whichever instance is
     * current, so setEditMode must be called before onViewAttached runs refreshItems.
     */
    private ObservableBoolean editMode = new ObservableBoolean(false);

    /**
     * Holds either a server URL or a local file path picked by the user; save tells them apart by
     * the "http" prefix.
     */
    private ObservableField<String> avatar = new ObservableField<>("");

    private ObservableField<String> nickname = new ObservableField<>("");
    private ObservableField<String> poster = new ObservableField<>("");
    private ObservableField<String> school = new ObservableField<>("");
    private ObservableField<String> sex = new ObservableField<>("");

    private ObservableField<String> realName = new ObservableField<>("");
    private ObservableField<String> major = new ObservableField<>("");
    private ObservableField<String> college = new ObservableField<>("");

    private ObservableField<String> contactWay = new ObservableField<>("");

    /**
     * Created on the first permission grant and reused afterwards.
     */
    private TakePhotoDialog avatarDialog = null;

    /**
     * Picker labels; the index the user picks selects the text written into sex.
     */
    private List<String> sexOptions = Arrays.asList("男", "女");

    /**
     * 创建表单元素
     */
    private List<BaseViewModel> buildItems() {
        // The list order is the display order. The school row is never editable, and the avatar
        // row is visible only in edit mode.
        List<BaseViewModel> data = new ArrayList<>();

        data.add(new AvatarVModel()
                .bindVisible(editMode).bindAvatar(avatar).setOnClick(createAvatarClickAction()));

        data.add(new ItemFormInputVModel().bindEditable(editMode)
                .setTitle(getStrings(R.string.nickname))
                .bindContent(nickname)
                .setHint(getStrings(R.string.un_complete)));

        data.add(new ItemFormInputVModel().bindEditable(editMode)
                .setTitle(getStrings(R.string.description))
                .bindContent(poster)
                .setHint(getStrings(R.string.un_complete)));

        data.add(new ItemFormInputVModel().setEditable(false)
                .setTitle(getStrings(R.string.school))
                .bindContent(school)
                .setHint(getStrings(R.string.un_complete)));

        data.add(new FormPickerVModel().bindEditable(editMode)
                .setTitle(getStrings(R.string.sex))
                .bindContent(sex).setOnClick(createSexClickAction()));

        data.add(new ItemFormInputVModel().bindEditable(editMode)
                .setTitle(getStrings(R.string.real_name))
                .bindContent(realName)
                .setHint(getStrings(R.string.un_complete)));

        data.add(new ItemFormInputVModel().bindEditable(editMode)
                .setTitle(getStrings(R.string.major))
                .bindContent(major)
                .setHint(getStrings(R.string.un_complete)));

        data.add(new ItemFormInputVModel().bindEditable(editMode)
                .setTitle(getStrings(R.string.college))
                .bindContent(college)
                .setHint(getStrings(R.string.un_complete)));

        data.add(new ItemFormInputVModel().bindEditable(editMode)
                .setTitle(getStrings(R.string.contact))
                .bindContent(contactWay)
                .setHint(getStrings(R.string.un_complete)));


        return data;
    }

    /**
     * 选择性别的回调
     */
    private Action0 createSexClickAction() {
        return () -> {
            Systems.hideKeyboard(getContext());
            showSexPicker();
        };
    }

    /**
     * 选择性别
     */
    private void showSexPicker() {
        // The picker callback stores the label at the first chosen index.
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> sex.set(sexOptions.get(options1)))
                .setCancelText(getStrings(R.string.cancel))
                .setSubmitText(getStrings(R.string.confirm))
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(sexOptions);
        pvOptions.show();
    }

    /**
     * 头像点击事件
     */
    private Action0 createAvatarClickAction() {
        return () -> requestAvatarPermission();
    }

    /**
     * 选择头像需要的权限
     */
    private void requestAvatarPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When granted, onRequestSuccess opens the photo dialog; onRequestFailure does nothing.
        Permissions.requestPermission(getContext(), ResHelper.getString(R.string.rationale_dialog_rx_picker_msg), this, permissions.toArray(new String[]{}));
    }

    /**
     * 将属性性别转换为界面显示性别
     */
    private String toSexText(Integer sex) {
        // 1 maps to the male string, any other non-null code to the female string, and null to "".
        if (sex == null) {
            return "";
        }

        return sex == 1 ? getStrings(R.string.male) : getStrings(R.string.female);
    }

    /**
     * 将界面显示性别转换为属性性别
     */
    private String toSexCode(String sex) {
        if (Strings.isEmpty(sex)) {
            return null;
        }

        // Only text equal to the male string gives "1"; any other non-empty text gives "0", and
        // empty text gives null.
        return Strings.isEquals(sex, getStrings(R.string.male)) ? String.valueOf(1) : String.valueOf(0);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String path) {
        // Compresses into a new file in app-private storage named by the current time in
        // milliseconds, so each upload gets a fresh file name.
        File avatar = new File(getContext().getFilesDir(), System.currentTimeMillis() + ".jpg");
        Photos.easyCompressInSmallSize(new File(path), avatar);
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
        // On success the uploaded URL goes to saveProfile, which shows its own loading dialog; on
        // error the upload's message is toasted and nothing is saved.
        CloudUploader.getInstance().uploadImage(avatar.getPath(), new CloudUploader.UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                ToastHelper.showMessage(getContext(), Strings.nullToEmpty(error));
                LoadingHelper.hideMaterLoading();
            }

            @Override
            public void onSuccess(String imageUrl, String key) {
                saveProfile(imageUrl);
                LoadingHelper.hideMaterLoading();
            }
        });
    }

    /**
     * 更新表单内容
     */
    private void fillForm(UserEntity user) {
        avatar.set(Strings.nullToEmpty(user.getAvatar()));
        nickname.set(Strings.nullToEmpty(user.getNickname()));
        poster.set(Strings.nullToEmpty(user.getPoster()));
        school.set(Strings.nullToEmpty(user.getSchoolName()));
        sex.set(toSexText(user.getGender()));

        realName.set(Strings.nullToEmpty(user.getRealName()));
        major.set(Strings.nullToEmpty(user.getMajor()));
        college.set(Strings.nullToEmpty(user.getCollege()));

        contactWay.set(Strings.nullToEmpty(user.getContactWay()));
    }

    /**
     * 更新个人信息
     */
    private void saveProfile(String avatar) {
        // Sends the form, with the given avatar, for the session user's id, and the returned user
        // refreshes the session. On completion edit mode is turned off, which makes the rows
        // read-only and hides the avatar row, and a refresh event is broadcast under the
        // personal-refresh tag.
        UserApi.getInstance()
                .updateUser(UserSession.getInstance().getUserProperty().get().getId(), buildParam(avatar))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> UserSession.getInstance().updateUserWithToken(user))
                .doOnError(throwable -> {
                    LoadingHelper.hideMaterLoading();
                    ToastHelper.showMessage(getContext(), Strings.nullToEmpty(throwable.getMessage()));
                })
                .doOnCompleted(() -> {
                    editMode.set(false);
                    LoadingHelper.hideMaterLoading();
                    ToastHelper.showMessage(getContext(), getStrings(R.string.edit_success));
                    RxBus.getDefault().send(true, "rx_event_refresh_personal");
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onEditInfo-"));
    }

    /**
     * 构建更新参数
     */
    private UserParam buildParam(String ossImage) {
        // Each field is sent as it stands, including empty strings; gender is null when sex is
        // empty, and school is not sent.
        UserParam param = new UserParam();
        param.setAvatar(ossImage);
        param.setNickname(nickname.get());
        param.setCollege(college.get());
        param.setContactWay(contactWay.get());
        param.setGender(toSexCode(sex.get()));
        param.setMajor(major.get());
        param.setPoster(poster.get());
        param.setRealName(realName.get());
        return param;
    }

    /**
     * 监听RecycleView滚动事件
     */
    private void addScrollListener() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag starts, the keyboard is hidden and any focused input loses focus, so
                // typing stops while the list scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (recyclerView.getContext() instanceof Activity) {
                        Systems.hideKeyboard(getContext());
                    }

                    View view = recyclerView.findFocus();
                    if (view != null) {
                        view.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void loadProfile() {
        // Null users are dropped; otherwise the form is filled and the session updated.
        // finishLoading runs on both error and completion, so the refresh indicator stops either
        // way.
        UserApi.getInstance()
                .getUserById(UserSession.getInstance().getUserProperty().get().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(user -> {
                    fillForm(user);
                    UserSession.getInstance().updateUserWithToken(user);
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetInfo-"));
    }

    /**
     * Rebuilds every row, so the rows bind to the current field and editMode instances.
     */
    private void refreshItems() {
        getAdapter().clear();
        getAdapter().addAll(buildItems());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置编辑模式
     */
    public UserInfoEditVModel setEditMode(ObservableBoolean editMode) {
        this.editMode = editMode;
        return this;
    }

    @Override
    public void onCamera() {
        // pickImage logs source 100 as the camera.
        pickImage(100);
    }

    /**
     * The picked file's absolute path goes into avatar, which the avatar row displays; the file is
     * uploaded only when save runs.
     */
    protected void pickImage(final int source) {
        com.mlsdev.rximagepicker.RxImagePicker.create()
                .source(source)
                .outputDir(Config.getImagePath().getAbsolutePath())
                .requestImage(getContext())
                .compose(RxFilter.filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(file -> {
                    Logger.e("RxImagePicker " + (source == 100 ? "CAMERA" : "GALLERY") + " " + file.getAbsolutePath());
                    avatar.set(file.getAbsolutePath());
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + ""));
    }

    @Override
    public void onAlbum() {
        // pickImage logs any source other than 100 as the gallery.
        pickImage(200);
    }

    @Override
    public void onCancel() {
        avatarDialog.dismiss();
    }

    @Override
    public boolean isAtTop() {
        // Returns true only when not editing; in edit mode the list never reports that it is at
        // the top.
        return !editMode.get();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads the profile from the server, which overwrites any unsaved edits in the fields.
        loadProfile();
    }

    @Override
    public void onRequestFailure(List<String> permissions) {
    }

    @Override
    public void onRequestSuccess(List<String> permissions) {
        if (avatarDialog == null) {
            avatarDialog = new TakePhotoDialog(getContext(), this);
        }
        avatarDialog.show();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // The rows are built before the load, so the loaded values appear in rows that already
        // exist.
        addScrollListener();
        refreshItems();
        loadProfile();
    }

    /**
     * 保存个人信息
     */
    public void save() {
        // The nickname is the only required field; when it is empty, a toast is shown and nothing
        // is sent.
        if (Strings.isEmpty(nickname.get())) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.nick_name_can_not_null));
            return;
        }

        /* 判断是否需要上传新头像 */
        if (Strings.isNotEmpty(avatar.get()) && !avatar.get().startsWith("http")) {
            uploadAvatar(avatar.get());
        } else {
            saveProfile(avatar.get());
        }
    }
}
