/*
 * Shows a swipeable preview of a list of image paths, starting at a given index, with a one-based
 * "current/total" label, and saves the image on screen to external storage. On attach, bindPager
 * builds one item view model per path, binds them into the pager, sets the label and moves to the
 * start index. After that, onPageSelected keeps the label in step. A save goes from onSaveClick to
 * downloadImage, which fetches the file through Glide on an io thread. saveImageFile then copies
 * it into a YoYO/Image folder, and scanMediaFiles asks the media scanner to index the copy. A
 * loading dialog covers the whole save.
 */
package io.yoyo.community.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bumptech.glide.Glide;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;
import io.yoyo.community.AppContext;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityPhotoPreviewBinding;
import io.yoyo.community.helper.MediaScanHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoPreviewViewModel extends BaseViewModel<ActivityInterface<ActivityPhotoPreviewBinding>> implements ViewPager.OnPageChangeListener {
    private PagerViewModel pagerViewModel;
    /**
     * Reads 0/0 until bindPager sets it. The format is a one-based index over the total, so index
     * 2 of 5 images shows 3/5.
     */
    private ObservableField<String> pageText = new ObservableField<String>("0/0");
    /**
     * The page to open at. It is only read by bindPager and is not updated as the user swipes.
     */
    private int position = 0;
    private List<String> imagePaths = new ArrayList<>();

    /**
     * The caller's list replaces the default empty list as given, and position is expected to
     * index into it.
     */
    public PhotoPreviewViewModel(int position, List<String> imagePaths) {
        this.position = position;
        this.imagePaths = imagePaths;
    }

    /**
     * notify  refresh album
     *
     * @param paths file paths
     */
    private void scanMediaFiles(String[] paths) {
        //refresh gallery
        MediaScanHelper.scanFiles(AppContext.getInstance(), paths, null, (path, uri) -> {
            // The scan callback only logs each scanned path and the uri the scanner reports for
            // it.
            Logger.i("ExternalStorage Scanned " + path + ":");
            Logger.i("ExternalStorage-> uri=" + String.valueOf(uri));
        });
    }

    private void saveImageFile(File cacheFile) {
        // The target folder is YoYO/Image under the external storage root, created with its
        // parents when missing. A failed mkdirs is only logged, and the copy is still attempted.
        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YoYO/Image";
        File dirFile = new File(cacheDir);
        if (!dirFile.exists()) {
            boolean mkdirsResult = dirFile.mkdirs();
            Logger.i("mkdirsResult -> " + mkdirsResult);
        }
        try {
            FileInputStream fis = new FileInputStream(cacheFile);
            // The millisecond timestamp gives each save its own name, and the .jpg extension is
            // used whatever format the cached bytes are in.
            String filename = "yoyo" + System.currentTimeMillis() + ".jpg";
            File file = new File(dirFile, filename);
            FileOutputStream fos = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1. Writing only length bytes keeps the
            // last partial chunk from carrying stale buffer data.
            byte[] buffer = new byte[1024 * 8];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            fis.close();
            fos.close();
            // The scan and the success toast happen only after the copy finishes. Any exception
            // instead shows the fail text followed by the exception message.
            scanMediaFiles(new String[]{file.getAbsolutePath()});
            ToastHelper.showMessage(getContext(), getStrings(R.string.save_success));
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showMessage(getContext(), getStrings(R.string.save_fail) + ":" + e.getMessage());
        }
    }

    private void downloadImage(String url) {
        // An empty url returns here, before the loading dialog is shown.
        if (Strings.isEmpty(url)) {
            return;
        }
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.saving)))
                .flatMap(url1 -> {
                    File file = null;
                    try {
                        // get() blocks until Glide has the file, which is why this runs on the io
                        // scheduler. Integer.MIN_VALUE for both sizes asks Glide for the original
                        // size. An interrupted or failed download leaves file as null.
                        file = Glide.with(getContext()).load(url1).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                    return Observable.just(file);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(file -> saveImageFile(file))
                .doOnError(error -> {
                    ToastHelper.showMessage(getContext(), error.getMessage());
                    LoadingHelper.hideMaterLoading();
                })
                .doOnCompleted(LoadingHelper::hideMaterLoading).subscribe();
    }

    /**
     * 绑定ViewPager
     */
    private void bindPager() {
        ViewModelHelper.bind(getView().getBinding().includeResuseViewPager, getPagerAdapter());
        // Same one-based label as onPageSelected. For example, a start position of 0 with 4 paths
        // shows 1/4.
        pageText.set((position + 1) + "/" + imagePaths.size());
        // Uses the field directly, because getPagerAdapter has just created it above.
        pagerViewModel.setCurrentItem(position);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_photo_preview;
    }

    /**
     * pager适配器
     */
    private PagerViewModel getPagerAdapter() {
        if (pagerViewModel == null) {
            // Registers this class for page changes, and those events drive the page label.
            pagerViewModel = new PagerViewModel(buildPreviewItems()).setOnPageChangeListener(this);
        }
        return pagerViewModel;
    }

    private List<BaseViewModel> buildPreviewItems() {
        List<BaseViewModel> viewModels = new ArrayList<>();
        for (String path : imagePaths) {
            // The fully qualified name is needed because the item class has the same simple name
            // as this class.
            viewModels.add(new io.yoyo.community.viewmodel.item.home.PhotoPreviewViewModel(path));
        }
        return viewModels;
    }

    /**
     * 获取page分页页数
     *
     * @return page
     */
    public ObservableField<String> getPageText() {
        return pageText;
    }

    @Override
    public void onViewAttached(View view) {
        bindPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The parameter shadows the field, so the start position field stays unchanged while the
        // label follows the selected page.
        pageText.set((position + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //nothing to do
    }

    public void onSaveClick(View view) {
        // Before the view is attached there is no pager, so the click does nothing.
        if (pagerViewModel != null) {
            // Reads the live ViewPager index rather than the start position, so the image on
            // screen is the one saved.
            int position1 = pagerViewModel.getViewPager().getCurrentItem();
            downloadImage(imagePaths.get(position1));
        }
    }

    public void onCloseClick(View view) {
        getView().getActivity().finish();
    }
}
