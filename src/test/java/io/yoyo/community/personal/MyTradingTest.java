/*
 * Checks the my-trades screen. A fresh user publishes two deal posts through TradingApi and opens
 * the screen from the personal page's count. Each row must show its category name and a date
 * followed by a tab and a Chinese weekday. Tapping a row opens CommentActivity showing that post,
 * and edit mode deletes both posts through the select-all checkbox. Afterwards the server list and
 * the personal count must both be zero. publish is shared with MessagesTest to create a post for
 * whoever is signed in.
 */
package io.yoyo.community.personal;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivityMyTradingBinding;
import io.yoyo.community.databinding.ItemMyTradingBinding;
import io.yoyo.community.entity.param.AnnounceParam;
import io.yoyo.community.view.activity.market.CommentActivity;
import io.yoyo.community.view.activity.personal.MyTradingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyTradingTest {

    /**
     * Publishes a deal post for the signed-in account with fixed price and contact values.
     * classify is passed through as the category; with 9, the row below shows the sell-used name.
     */
    static void publish(int classify, String desc) {
        AnnounceParam p = new AnnounceParam();
        p.setDesc(desc);
        p.setPrice("20");
        p.setContactWay("微信 mine");
        p.setTab("deal");
        // Blocks until the server answers, so the posts already exist when the screens load.
        TradingApi.getInstance().publishMarket(classify, p).toBlocking().first();
    }

    @Test
    public void myPostsShowWithTheirWeekdayOpenByIdAndDeleteInEditMode() {
        String email = UserInfoTest.newUser("卖家");
        AppTests.signIn(email);
        publish(9, "九成新台灯");
        publish(9, "二手自行车");
        View page = PersonalPageTest.personalPage(email);
        // The count must reach 2, one for each post published above.
        AppTests.await("the count", () -> AppTests.findText(page, "我的交易") != null && "2".equals(PersonalPageTest.countAbove(page, "我的交易")));
        PersonalPageTest.clickUp(AppTests.findText(page, "我的交易"));
        MyTradingActivity activity = AppTests.next(MyTradingActivity.class);
        View root = activity.getWindow().getDecorView();
        AppTests.await("my posts", () -> AppTests.findText(root, "九成新台灯") != null && AppTests.findText(root, "二手自行车") != null);
        ItemMyTradingBinding row = PersonalPageTest.rowOf(AppTests.findText(root, "二手自行车"));
        assertEquals("出售闲置", row.tvName.getText().toString());
        // The date must match yyyy-MM-dd, then a tab, then the weekday prefix with one of its
        // seven characters. The actual text is passed as the failure message.
        assertTrue(row.tvDate.getText().toString(), row.tvDate.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d\t星期[一二三四五六日]"));

        PersonalPageTest.tap(AppTests.findText(root, "二手自行车"));
        // The detail screen is loaded by the post's id, so its description has to appear there.
        View detail = AppTests.next(CommentActivity.class).getWindow().getDecorView();
        AppTests.await("the post by its id", () -> AppTests.findText(detail, "二手自行车") != null);

        // The activity's own binding is found from its title label, which gives access to the
        // select-all checkbox.
        ActivityMyTradingBinding binding = PersonalPageTest.rowOf(AppTests.findText(root, "我的交易"));
        PersonalPageTest.tap(AppTests.findText(root, "管理"));
        PersonalPageTest.tap(AppTests.findText(root, "删除"));
        AppTests.awaitToast("请选择要删除的交易");
        PersonalPageTest.tap(binding.checkBox);
        // Select-all marks both posts, so the button reads (2).
        PersonalPageTest.tap(AppTests.findText(root, "删除(2)"));
        AppTests.awaitToast("删除成功");
        assertEquals(0, UserApi.getInstance().getMyMarkets(10, 1).toBlocking().first().getTotal());
        AppTests.await("the rows gone", () -> AppTests.findText(root, "二手自行车") == null);
        // The personal page, still alive underneath, must update its count to 0.
        AppTests.await("the personal count", () -> "0".equals(PersonalPageTest.countAbove(page, "我的交易")));
    }
}
