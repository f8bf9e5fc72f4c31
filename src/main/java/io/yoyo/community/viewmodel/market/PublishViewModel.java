/*
 * Runs the form for publishing a market post, either a sale (type 0) or a sublet (type 1), as rows
 * of a three-column grid under a header with submit and cancel actions. Up to three image slots
 * are shown one at a time: filling a slot reveals the next, deleting one shifts later images
 * forward, and images holds the local paths in slot order. Tapping a slot requests permissions or
 * opens a photo dialog; the camera or album choice runs the image picker, compresses the result
 * and hands it to addImage. Submitting validates the fields, uploads any images, builds an
 * AnnounceParam from the form and posts it, then sends a refresh event and closes the activity.
 */
package io.yoyo.community.viewmodel.market;

import android.Manifest;
import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.Size;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.app.viewmodel.RecyclerViewModel2;
import io.galvafen.databinding.IncludeHfRecyclerBinding;
import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ResHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Permissions;
import io.galvafen.utils.util.Photos;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.log.Logger;
import io.yoyo.community.R;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.entity.home.ImageEntity;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.param.AnnounceParam;
import io.yoyo.community.helper.AppDialogs;
import io.yoyo.community.helper.CloudUploader;
import io.yoyo.community.view.dialog.TakePhotoDialog;
import io.yoyo.community.viewmodel.item.post.AnnounceHeaderViewModel;
import io.yoyo.community.viewmodel.item.post.AnnounceImageViewModel;
import io.yoyo.community.viewmodel.item.post.InputDescriptionViewModel;
import io.yoyo.community.viewmodel.item.post.InputHouseAddrViewModel;
import io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class PublishViewModel extends RecyclerViewModel2<ActivityInterface<IncludeHfRecyclerBinding>>
        implements Permissions.onRequestPermissionListener, TakePhotoDialog.TakePhotoListener {
    /**
     * desc
     */
    private ObservableField<String> desc = new ObservableField<>("");
    /**
     * price
     */
    private ObservableField<String> price = new ObservableField<>("");
    /**
     * title
     */
    private ObservableField<String> title = new ObservableField<>("");
    /**
     * contact way
     */
    private ObservableField<String> contactWay = new ObservableField<>("");
    /**
     * address
     */
    private ObservableField<String> address = new ObservableField<>("");
    /**
     * images
     */
    @Size(3)
    private List<String> images = new ArrayList<>();
    /**
     * current selected image slot
     */
    private int currentSlot;
    /**
     * take photo dialog
     */
    private TakePhotoDialog imagePicker = null;
    /**
     * type (sell=0/sublet=1)
     */
    private int type;
    /**
     * id passed along when announcing
     */
    private int classifyId;

    /**
     * The three slot rows are built once and reused. They are inserted into or removed from the
     * adapter as images come and go, while files move between them on delete.
     */
    private AnnounceImageViewModel firstImageItem;
    private AnnounceImageViewModel secondImageItem;
    private AnnounceImageViewModel thirdImageItem;

    /**
     * classifyId is passed unchanged to publishMarket. Each image item is given check and delete
     * actions for its 1-based slot number, which is the value currentSlot holds.
     */
    public PublishViewModel(int type, int classifyId) {
        this.type = type;
        this.classifyId = classifyId;
        firstImageItem = new AnnounceImageViewModel().setFile(null)
                .setFirstAction(createCheckAction(1)).setSecondAction(createDeleteAction(1));
        secondImageItem = new AnnounceImageViewModel().setFile(null)
                .setFirstAction(createCheckAction(2)).setSecondAction(createDeleteAction(2));
        thirdImageItem = new AnnounceImageViewModel().setFile(null)
                .setFirstAction(createCheckAction(3)).setSecondAction(createDeleteAction(3));
    }

    /**
     * submit announce
     */
    private void submitAnnounce(int classifyId, AnnounceParam param) {
        // Loading shows on subscribe and hides on error or completion. On success a toast appears,
        // the refresh event makes listening TradingListViewModel lists reload, and the activity
        // finishes.
        TradingApi.getInstance().publishMarket(classifyId, param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.announce_success));
                    RxBus.getDefault().send(true, "rx_event_refresh_announce");
                    getView().getActivity().finish();
                })
                .doOnError(error -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.<TradingEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable(
                        getClass().getSimpleName() + "-onAnnounce-"));
    }

    /**
     * add image
     */
    private void addImage(File image) {
        // currentSlot was set by the check action that opened the picker, so the file goes into
        // that slot and its path into images at index slot minus one.
        switch (currentSlot) {
            case 1:
                // The adapter holds the description at position 0 and the first slot at 1, so
                // currentSlot + 1 is the position just after the filled slot; filling slot 1
                // inserts the second slot at position 2.
                firstImageItem.setFile(image).setDeleteVisible(true);
                //show second image slot
                getAdapter().add(currentSlot + 1, secondImageItem);

                images.add(0, image.getAbsolutePath());
                break;
            case 2:
                secondImageItem.setFile(image).setDeleteVisible(true);
                //show third image slot
                getAdapter().add(currentSlot + 1, thirdImageItem);

                images.add(1, image.getAbsolutePath());
                break;
            case 3:
                // The third slot reveals nothing further, which caps the form at three images.
                thirdImageItem.setFile(image).setDeleteVisible(true);

                images.add(2, image.getAbsolutePath());
                break;
        }
        // A full refresh covers both the changed slot and any newly inserted row.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * upload images
     */
    private void uploadImages(List<String> images) {
        // Loading stays up through the upload. onError hides it; on success submitAnnounce takes
        // over the loading state.
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
        CloudUploader.getInstance().uploadImages(images, new CloudUploader.BatchUploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                ToastHelper.showMessage(getContext(), Strings.nullToEmpty(msg));
                LoadingHelper.hideMaterLoading();
            }

            @Override
            public void onSuccess(List<String> urls) {
                List<ImageEntity> imageEntities = new ArrayList<>();
                // URLs become ImageEntity objects in the order the uploader returns them.
                for (String url : urls) {
                    imageEntities.add(new ImageEntity(url));
                }
                submitAnnounce(classifyId, buildAnnounceParam(imageEntities));
            }
        });
    }

    /**
     * build announce param
     */
    private AnnounceParam buildAnnounceParam(List<ImageEntity> images) {
        AnnounceParam param = new AnnounceParam();
        param.setContactWay(contactWay.get());
        param.setDesc(desc.get());
        // The tab value is "deal" for sales and "house" for everything else, the same strings
        // TradingListViewModel queries with.
        param.setTab(type == 0 ? "deal" : "house");
        param.setImages(images);
        // Sales carry a price only; sublets carry a title and an address instead.
        if (type == 0) {
            param.setPrice(price.get());
        } else {
            param.setTitle(title.get());
            param.setAddress(address.get());
        }
        return param;
    }

    /**
     * create check action
     */
    private Action0 createCheckAction(int slot) {
        return () -> {
            // The slot is recorded before any dialog opens, so addImage, reached later through the
            // picker callbacks, knows which slot to fill.
            currentSlot = slot;
            switch (currentSlot) {
                case 1:
                    // A filled slot ignores taps. Only slot 1 goes through the permission request,
                    // and onRequestSuccess then opens the picker; slots 2 and 3 open the picker
                    // directly.
                    if (Strings.isEmpty(firstImageItem.getPath().get())) {
                        requestPermissions();
                    }
                    break;
                case 2:
                    if (Strings.isEmpty(secondImageItem.getPath().get())) {
                        showImagePicker();
                    }
                    break;
                case 3:
                    if (Strings.isEmpty(thirdImageItem.getPath().get())) {
                        showImagePicker();
                    }
                    break;
            }
        };
    }

    /**
     * create delete action
     */
    private Action0 createDeleteAction(int slot) {
        return () -> {
            // The deleted slot's file is removed from disk and each later slot's file moves one
            // slot forward, keeping the filled slots packed from the front.
            currentSlot = slot;
            switch (currentSlot) {
                case 1:
                    Files.deleteFiles(firstImageItem.getFile());

                    // With all three slots filled, deleting slot 1 moves file 2 into slot 1 and
                    // file 3 into slot 2, then empties slot 3. Both checks below find files, so no
                    // rows are removed.
                    firstImageItem.setFile(secondImageItem.getFile());
                    secondImageItem.setFile(thirdImageItem.getFile());
                    // thirdView no more, empty file
                    thirdImageItem.setFile(null).setDeleteVisible(false);

                    // If slot 1 held the only image, it becomes empty and the now-empty second row
                    // is removed.
                    if (firstImageItem.getFile() == null) {
                        // set slot one empty image
                        firstImageItem.setDeleteVisible(false);
                        // remove slot two
                        getAdapter().remove(secondImageItem);
                    }
                    // A now-empty second slot removes the third row, so only one empty slot
                    // follows the filled ones.
                    if (secondImageItem.getFile() == null) {
                        // set slot two empty image
                        secondImageItem.setDeleteVisible(false);
                        //remove slot three
                        getAdapter().remove(thirdImageItem);
                    }
                    // Removing index 0 shifts the remaining paths down, matching the files that
                    // moved forward.
                    images.remove(0);
                    break;
                case 2:
                    Files.deleteFiles(secondImageItem.getFile());

                    secondImageItem.setFile(thirdImageItem.getFile());
                    // thirdView no more, empty file
                    thirdImageItem.setFile(null).setDeleteVisible(false);

                    if (secondImageItem.getFile() == null) {
                        // set slot two empty image
                        secondImageItem.setDeleteVisible(false);
                        //remove slot three
                        getAdapter().remove(thirdImageItem);
                    }
                    images.remove(1);

                    break;
                case 3:
                    Files.deleteFiles(thirdImageItem.getFile());

                    // The third slot is last, so nothing shifts; its row stays visible as the
                    // empty slot.
                    thirdImageItem.setFile(null).setDeleteVisible(false);
                    images.remove(2);

                    break;
            }
            getAdapter().notifyDataSetChanged();
        };
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding>
    createRecyclerViewModel() {
        // Three columns per row: each image slot takes one span so up to three sit side by side,
        // and every other row type spans all three.
        RecyclerViewModel<BaseViewModel, ViewDataBinding>
                adapter = RecyclerViewModel.gridLayout(getContext(), 3, GridLayoutManager.VERTICAL);
        ((GridLayoutManager) adapter.getLayoutManager())
                .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getAdapter().getItemViewType(position) == R.layout
                                .item_announce_image ? 1 : 3;
                    }
                });
        return adapter;
    }

    /**
     * bind recycler view scroll event
     */
    private void bindScrollListener() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the start of a drag, the keyboard is hidden and focus is cleared.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // close keyboard
                    if (recyclerView.getContext() instanceof Activity) {
                        Systems.hideKeyboard(getContext());
                    }
                    // clear view focus
                    View focus = recyclerView.findFocus();
                    if (focus != null) {
                        focus.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * pick image (100 = camera, 200 = gallery)
     */
    protected void pickImage(final int source) {
        // The picked file is compressed into a new file in the image cache, named with a random
        // UUID plus the current time and ".jpg". That copy is what addImage stores and what is
        // later uploaded.
        com.mlsdev.rximagepicker.RxImagePicker.create().source(source)
                .outputDir(Config.getImagePath().getAbsolutePath())
                .requestImage(getContext())
                .compose(RxFilter.<File>filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<File>() {
                    @Override
                    public void call(File imageFile) {
                        Logger.e("RxImagePicker " + (source == 100 ?
                                "CAMERA" : "GALLERY") + " " + imageFile.getAbsolutePath());
                        //compress image
                        String randomUUID = Strings.randomUUID() +
                                System.currentTimeMillis() + ".jpg";
                        File saveFile = new File(Config.getImageCachePath(), randomUUID);
                        Photos.easyCompressInLargeSize(imageFile, saveFile);
                        addImage(saveFile);
                    }
                })
                .compose(RxVMLifecycle.<File>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable(
                        getClass().getSimpleName() + ""));
    }

    private void loadItems() {
        // Clearing first stops a repeated attach from appending duplicate rows.
        getAdapter().clear();

        // Row order is description, first image slot, price or title, contact, and then address
        // for sublets; addImage relies on the first slot sitting at position 1.
        getAdapter().add(new InputDescriptionViewModel(desc).setHint(type == 0 ? getStrings
                (R.string.hint_sell_goods) : getStrings(R.string.hint_sublet_house)));
        getAdapter().add(firstImageItem);
        if (type == 0) {
            getAdapter().add(new ItemFormInputVModel().setEditable(true).setInputType
                    (ItemFormInputVModel.Type.PRICE).setRequired(true).setTitle(getStrings(R.string
                    .ideal_price)).setHint(getStrings(R.string.un_complete)).bindContent(price));
        } else {
            getAdapter().add(new ItemFormInputVModel().setEditable(true).setRequired(true)
                    .setTitle(getStrings(R.string.house_title)).setHint(getStrings(R.string
                            .un_complete)).bindContent(title));
        }
        getAdapter().add(new ItemFormInputVModel().setEditable(true).setTitle(getStrings(R.string
                .contact)).setHint(getStrings(R.string.un_complete)).bindContent(contactWay));
        if (type == 1) {
            getAdapter().add(new InputHouseAddrViewModel().setAddress(address));
        }
        getAdapter().notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void initHeader(ViewGroup items) {
        // bind header item
        ViewModelHelper.bind(items, new AnnounceHeaderViewModel().setFirstAction(createSubmitAction())
                .setSecondAction(createCancelAction()));
    }

    /**
     * create cancel action
     */
    private Action0 createCancelAction() {
        return this::confirmExit;
    }

    /**
     * create submit action
     */
    private Action0 createSubmitAction() {
        return () -> submit();
    }

    /**
     * validate input data
     */
    private boolean validateInput() {
        // Fields are checked in display order. The first empty one hides the keyboard, shows its
        // own message and stops validation.
        if (Strings.isEmpty(desc.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), type == 0 ? getStrings(R.string
                    .please_input_goods_desc) : getStrings(R.string
                    .please_input_house_desc));
            return false;
        }
        if (type == 0) {
            if (Strings.isEmpty(price.get())) {
                Systems.hideKeyboard(getContext());
                ToastHelper.showMessage(getContext(), getStrings(R.string
                        .please_input_price));
                return false;
            }
        } else {
            if (Strings.isEmpty(title.get())) {
                Systems.hideKeyboard(getContext());
                ToastHelper.showMessage(getContext(), getStrings(R.string
                        .please_input_house_title));
                return false;
            }

            if (Strings.isEmpty(address.get())) {
                Systems.hideKeyboard(getContext());
                ToastHelper.showMessage(getContext(), getStrings(R.string
                        .please_input_house_addr));
                return false;
            }
        }
        if (Strings.isEmpty(contactWay.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string
                    .please_input_contact_way));
            return false;
        }
        return true;
    }

    /**
     * submit
     */
    private void submit() {
        // Without images, the post goes out directly with a null image list.
        if (validateInput()) {
            if (Collections.isNotEmpty(images)) {
                uploadImages(images);
            } else {
                submitAnnounce(classifyId, buildAnnounceParam(null));
            }
        }
    }

    /**
     * request runtime permissions
     */
    private void requestPermissions() {
        // Camera and storage permissions are requested together; success leads to
        // onRequestSuccess, which opens the picker.
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Permissions.requestPermission(getContext(), ResHelper.getString(R.string
                        .rationale_dialog_rx_picker_msg), this,
                permissions.toArray(new String[]{}));
    }

    /**
     * show image picker dialog
     */
    private void showImagePicker() {
        // The dialog is created once and reused for every slot.
        if (imagePicker == null) {
            imagePicker = new TakePhotoDialog(getContext(), this);
        }
        imagePicker.show();
    }

    /**
     * show confirm exit dialog
     */
    public void confirmExit() {
        // The activity finishes only when the dialog's confirm action runs.
        AppDialogs.showContentDialog(getContext(), getStrings(R.string.hint_exit_edit), () -> getView().getActivity().finish())
                .show();
    }

    /**
     * A denied request does nothing, so the slot stays empty.
     */
    @Override
    public void onRequestFailure(List<String> list) {

    }

    @Override
    public void onRequestSuccess(List<String> list) {
        showImagePicker();
    }

    @Override
    public void onCamera() {
        pickImage(100);
    }

    @Override
    public void onAlbum() {
        pickImage(200);
    }

    @Override
    public void onCancel() {
        imagePicker.dismiss();
    }

    @Override
    public void onViewAttached(View view) {
        bindScrollListener();
        loadItems();
    }
}
