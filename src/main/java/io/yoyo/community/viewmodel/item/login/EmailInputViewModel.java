/*
 * Backs an email input row that pairs a text field with a spinner of email suffixes, both writing
 * into fields shared with the caller. On the first view attach it fetches the suffixes from
 * AccountApi on an IO thread, fills two parallel lists on the main thread and, once the stream
 * completes, binds the spinner to them. Picking a spinner entry writes that suffix into the shared
 * selectedSuffix field. getSelectedSuffixId maps the spinner's current position back to the server
 * id.
 */
package io.yoyo.community.viewmodel.item.login;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.databinding.ItemLoginInputEmailBinding;
import io.yoyo.community.entity.user.EmailSufEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class EmailInputViewModel extends BaseViewModel<ViewInterface<ItemLoginInputEmailBinding>> {
    private ObservableField<String> text = new ObservableField<>("");
    private String hint = "";

    /**
     * suffixes and suffixIds are parallel, so position i in the spinner indexes both lists. The
     * ArrayAdapter is built over this same suffixes list object, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<String> suffixes = new ArrayList<>();
    private List<Integer> suffixIds = new ArrayList<>();

    private ObservableField<String> selectedSuffix;
    /**
     * Set to false after the first attach, so a view that attaches again does not trigger another
     * fetch.
     */
    private boolean needsLoad = true;

    public EmailInputViewModel(ObservableField<String> text, ObservableField<String> selectedSuffix) {
        this.text = text;
        this.selectedSuffix = selectedSuffix;
    }

    private void loadSuffixes() {
        AccountApi.getInstance()
                .getEmailSuffixes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(emails -> {
                    // A null response leaves the earlier lists untouched, but the completion step
                    // still binds the spinner.
                    if (emails != null) {
                        suffixes.clear();
                        suffixIds.clear();
                        for (EmailSufEntity entity : emails) {
                            // Entries are stored with a leading "@", so an entity email of
                            // "example.edu" is shown and stored as "@example.edu".
                            suffixes.add("@" + entity.getEmail());
                            suffixIds.add(entity.getId());
                        }
                    }
                })
                .doOnCompleted(() -> {
                    bindSpinner();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetSchoolEmail-"));
    }

    private ArrayAdapter<String> emailAdapter;
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The shared field receives the displayed string including the "@", not the id.
            selectedSuffix.set(suffixes.get(i));
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * The adapter is created once and reused, and it is set again on every call, along with the
     * listener.
     */
    private void bindSpinner() {
        if (emailAdapter == null) {
            emailAdapter = new ArrayAdapter<>(getContext(), R.layout.item_email_spinner_custom, suffixes);
            emailAdapter.setDropDownViewResource(R.layout.item_email_spinner_drop_down);
        }
        getView().getBinding().emailSuffixSpinner.setAdapter(emailAdapter);
        getView().getBinding().emailSuffixSpinner.setOnItemSelectedListener(onItemSelectedListener);
        // A stored suffix is looked up by string equality. If it is not found, index stays 0 and
        // the first entry is selected.
        if (Strings.isNotEmpty(selectedSuffix.get())) {
            // select the stored suffix, or the first one when it is not in the list
            int index = 0;
            for (int i = 0; i < suffixes.size(); i++) {
                if (Strings.isEquals(suffixes.get(i), selectedSuffix.get())) {
                    index = i;
                    break;
                }
            }
            getView().getBinding().emailSuffixSpinner.setSelection(index);
        } else {
            // With no stored suffix, the first loaded suffix is written into the shared field, so
            // the caller sees a value before the user picks one.
            selectedSuffix.set(suffixes.get(0));
        }
    }

    public ObservableField<String> getText() {
        return text;
    }

    /**
     * Each edit copies the full current text into the shared field, so the caller always reads the
     * latest input.
     */
    public TextViewBindingAdapter.OnTextChanged onTextChanged = (text, start, before, count) -> this.text.set(text.toString());

    public EmailInputViewModel setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public String getHint() {
        return hint;
    }

    /**
     * The position is -1 when nothing is selected. For example, position 2 with three ids returns
     * suffixIds.get(2), while -1 or any position past the list end returns -1.
     */
    public int getSelectedSuffixId() {
        int index = getView().getBinding().emailSuffixSpinner.getSelectedItemPosition();
        return suffixIds != null && index >= 0 && index < suffixIds.size() ? suffixIds.get(index) : -1;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_input_email;
    }

    @Override
    public void onViewAttached(View view) {
        if (needsLoad) {
            loadSuffixes();
            this.needsLoad = false;
        }
    }
}
