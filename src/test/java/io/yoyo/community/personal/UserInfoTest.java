/*
 * Drives the profile editor end to end against the test server. A fresh account is registered and
 * its personal page is opened. The avatar in the header opens UserInfoActivity, and the "编辑" and
 * "完成" texts switch the form between read-only and editing. The first test covers empty-nickname
 * validation, the sex picker, a save that fails while the base URL is unreachable, an avatar
 * chosen through the image picker's hidden activity, and the discard prompt on back. The second
 * test checks the male gender code round-trip, and that back leaves at once when the form is not
 * in edit mode.
 */
package io.yoyo.community.personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mlsdev.rximagepicker.HiddenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ItemFormInputBinding;
import io.yoyo.community.databinding.ItemFormPickerBinding;
import io.yoyo.community.databinding.ItemPersonalHeaderBinding;
import io.yoyo.community.entity.param.EmailParam;
import io.yoyo.community.entity.param.RegisterParam;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.view.activity.personal.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class UserInfoTest {

    /** A new account (registered through the server's mailed code), so that edits touch no seeded user. */
    static String newUser(String nickname) {
        // nanoTime makes the address unique per call, so both tests, or repeated runs against the
        // same server, never register the same email twice.
        String email = "u" + System.nanoTime() + "@yoyo.edu.cn";
        // The test server is obtained before any account call. lastCode below reads back the code
        // it issued to this address, so sendCaptcha must have completed first; the blocking
        // first() ensures that.
        AppTests.server();
        AccountApi.getInstance().sendCaptcha(new EmailParam(email)).toBlocking().first();
        // Registers with password "123456", the int 1 and the given nickname. first() blocks until
        // the reply, so the account exists before the caller opens its page.
        AccountApi.getInstance().register(new RegisterParam(email, AppTests.server().lastCode(email), "123456", 1, nickname))
                .toBlocking().first();
        return email;
    }

    /**
     * Looks up the form row by its visible title text and returns that row's binding through
     * PersonalPageTest.rowOf.
     */
    static ItemFormInputBinding input(View root, String title) {
        return PersonalPageTest.rowOf(AppTests.findText(root, title));
    }

    @Test
    public void editTheProfileWithSexAndAvatarAndThePersonalPageFollows() throws Exception {
        View page = PersonalPageTest.personalPage(newUser("新同学"));
        AppTests.await("the nickname", () -> AppTests.findText(page, "新同学") != null);
        ItemPersonalHeaderBinding header = PersonalPageTest.rowOf(AppTests.findText(page, "新同学"));
        // Tapping the header avatar is the way into the editor.
        header.ivAvatar.performClick();
        UserInfoActivity activity = AppTests.next(UserInfoActivity.class);
        View root = activity.getWindow().getDecorView();
        AppTests.await("the form", () -> AppTests.findText(root, "新同学") != null);
        ItemFormInputBinding nickname = input(root, "昵称");
        // The form opens read-only; its inputs become enabled only after "编辑".
        assertFalse(nickname.inputEdit.isEnabled());

        PersonalPageTest.clickUp(AppTests.findText(root, "编辑"));
        assertTrue(nickname.inputEdit.isEnabled());
        // With the nickname cleared, "完成" must give the "昵称不能为空" toast instead of saving.
        nickname.inputEdit.setText("");
        PersonalPageTest.clickUp(AppTests.findText(root, "完成"));
        AppTests.awaitToast("昵称不能为空");

        nickname.inputEdit.setText("小新");
        input(root, "个性签名").inputEdit.setText("你好，世界");
        input(root, "专业").inputEdit.setText("物理");
        ItemFormPickerBinding sex = PersonalPageTest.rowOf(AppTests.findText(root, "性别"));
        sex.valueText.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is displayed as "女". The later check expects it stored as gender 0, so the
        // picker's order and the server's codes differ.
        shadowOf(picker).clickOnItem(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's dismissal and the row update run before the
        // text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("女", sex.valueText.getText().toString());

        // with the server out of reach the save fails: the loading dialog goes and the form stays open
        io.galvafen.library.Config.putString("base_url", "http://localhost:1/");
        // The base URL saved just above points at a port nothing answers on, so this save fails.
        PersonalPageTest.clickUp(AppTests.findText(root, "完成"));
        // The latest dialog is the loading dialog the save shows. Once it hides, the form must
        // still be in edit mode with the user's changes kept.
        AppTests.await("the loading dialog gone", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(nickname.inputEdit.isEnabled());
        // server() is called again before the next save, and the later successful save depends on
        // that.
        AppTests.server();

        // Granted up front so the image picker goes straight to the album choice without asking
        // for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalPageTest.tap(AppTests.findText(root, "头像"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppTests.findText(sheet, "从相册选择").performClick();
        // The picker works through its own HiddenActivity, which starts the gallery for a result;
        // the test answers that request itself.
        HiddenActivity picking = AppTests.next(HiddenActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800x600 PNG in the cache directory gives the picker a real file to read and
            // upload.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the exact intent the hidden activity started, with RESULT_OK and the file's URI
        // as data, as a gallery would.
        shadowOf(picking).receiveResult(shadowOf(picking).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The hidden activity finishes once it has handled the result, which marks the photo as
        // taken into the form.
        AppTests.await("the picked photo", () -> picking.isFinishing());

        PersonalPageTest.clickUp(AppTests.findText(root, "完成"));
        AppTests.awaitToast("修改成功");
        UserEntity me = UserApi.getInstance().getUser().toBlocking().first();
        assertEquals("小新", me.getNickname());
        assertEquals("你好，世界", me.getPoster());
        assertEquals("物理", me.getMajor());
        // The female choice from item 1 is stored as 0.
        assertEquals(Integer.valueOf(0), me.getGender());
        // The avatar must sit on the test server under images/, with a name starting with u and
        // some extension. Pattern.quote keeps the server URL's dots and slashes literal, and the
        // message argument shows the actual URL if the match fails.
        assertTrue(me.getAvatar(), me.getAvatar().matches(java.util.regex.Pattern.quote(AppTests.server().url()) + "images/u\\w+\\.\\w+"));
        // The uploaded image must also be served: a request to the returned URL must answer 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(me.getAvatar()).openConnection()).getResponseCode());
        // A successful save returns the form to read-only.
        assertFalse(nickname.inputEdit.isEnabled());
        AppTests.await("the personal page reloaded", () -> AppTests.findText(page, "小新") != null);

        // Back while editing asks before discarding, and the activity stays open until the
        // positive button is pressed.
        PersonalPageTest.clickUp(AppTests.findText(root, "编辑"));
        activity.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出后已编辑的内容不会保存，确定退出吗？", ask.getContentView().getText().toString());
        assertFalse(activity.isFinishing());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void maleIsSentAsOneAndShownBackAndBackWithoutEditingLeavesAtOnce() {
        View page = PersonalPageTest.personalPage(newUser("男生"));
        AppTests.await("the nickname", () -> AppTests.findText(page, "男生") != null);
        PersonalPageTest.<ItemPersonalHeaderBinding>rowOf(AppTests.findText(page, "男生")).ivAvatar.performClick();
        UserInfoActivity activity = AppTests.next(UserInfoActivity.class);
        View root = activity.getWindow().getDecorView();
        AppTests.await("the form", () -> AppTests.findText(root, "男生") != null);
        ItemFormPickerBinding sex = PersonalPageTest.rowOf(AppTests.findText(root, "性别"));
        // A freshly registered user has no gender, which is shown as an empty value.
        assertEquals("", sex.valueText.getText().toString());
        PersonalPageTest.clickUp(AppTests.findText(root, "编辑"));
        sex.valueText.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is male, which the server stores as 1.
        shadowOf(picker).clickOnItem(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PersonalPageTest.clickUp(AppTests.findText(root, "完成"));
        AppTests.awaitToast("修改成功");
        assertEquals(Integer.valueOf(1), UserApi.getInstance().getUser().toBlocking().first().getGender());
        // The form is no longer in edit mode after the save, so back finishes at once without the
        // prompt.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A second editor opened from the same personal page shows the gender as the server
        // returns it.
        PersonalPageTest.<ItemPersonalHeaderBinding>rowOf(AppTests.findText(page, "男生")).ivAvatar.performClick();
        View again = AppTests.next(UserInfoActivity.class).getWindow().getDecorView();
        ItemFormPickerBinding shown = PersonalPageTest.rowOf(AppTests.findText(again, "性别"));
        AppTests.await("男 from the server", () -> "男".equals(shown.valueText.getText().toString()));
    }
}
