/*
 * Covers the message screen for a fresh user who has one comment on a post. The user publishes a
 * post, a second account comments on it, and a badge count is cached before the UI opens. Opening
 * the screen from the header button must zero the cached badge, clear the session's unread flag
 * and hide the header dot. System notices open their article or academic page, opening the comment
 * tab hides that tab's dot, and tapping a comment opens CommentActivity set up to reply. A second
 * visit shows the comment as read, and each tab's clear action empties its list on the server.
 * dotBeside locates the dot next to a view.
 */
package io.yoyo.community.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivityMessageBinding;
import io.yoyo.community.databinding.ItemPersonalHeaderBinding;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.param.CommentParam;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.market.CommentActivity;
import io.yoyo.community.view.activity.personal.MessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessagesTest {

    /**
     * Takes child 1 of the view's parent as the dot, so it depends on the dot sitting right after
     * that view.
     */
    static View dotBeside(View v) {
        return ((ViewGroup) v.getParent()).getChildAt(1);
    }

    @Test
    public void systemAndCommentNoticesOpenTheirPagesClearTheDotsAndClear() {
        String email = UserInfoTest.newUser("收信人");
        AppTests.signIn(email);
        MyTradingTest.publish(9, "旧书一批");
        // The new user owns just this one post, so it is the first entry of page 1.
        int market = UserApi.getInstance().getMyMarkets(10, 1).toBlocking().first().getData().get(0).getId();
        // Signing in as another account makes the comment come from someone other than the
        // recipient.
        AppTests.signIn("chenmo@yoyo.edu.cn");
        TradingApi.getInstance().addComment(market, null, new CommentParam("还在吗？")).toBlocking().first();
        // The badge is seeded at 3 so that its reset to 0 can be observed.
        io.galvafen.library.Config.putInt("cache_badge_count", 3);

        View page = PersonalPageTest.personalPage(email);
        AppTests.await("the nickname", () -> AppTests.findText(page, "收信人") != null);
        ItemPersonalHeaderBinding header = PersonalPageTest.rowOf(AppTests.findText(page, "收信人"));
        View unreadDot = dotBeside(header.btnFirst);
        assertTrue(unreadDot.isShown());
        header.btnFirst.performClick();
        MessageActivity activity = AppTests.next(MessageActivity.class);
        View root = activity.getWindow().getDecorView();
        AppTests.await("the system notices", () -> AppTests.findText(root, "新学期图书馆开放时间调整") != null
                && AppTests.findText(root, "人工智能前沿讲座") != null);
        // The badge cache is already zero once the notices have loaded.
        assertEquals(0, io.galvafen.library.Config.getInt("cache_badge_count", -1));
        assertFalse(UserSession.getInstance().getUserProperty().get().getIsMessageUnread());
        AppTests.await("the personal dot gone", () -> !unreadDot.isShown());
        // The comment tab's dot is shown while its notice is still unread.
        View commentDot = dotBeside(AppTests.findText(root, "评论"));
        assertTrue(commentDot.isShown());

        PersonalPageTest.tap(AppTests.findText(root, "新学期图书馆开放时间调整"));
        CollectBody article = PersonalPageTest.assertStarted(CommonWebViewActivity.class).getBundleExtra("data").getParcelable("extra_collect");
        // The notice opens its article with type "hot" and id 1, the same shape of extra used by
        // the collections screen.
        assertEquals("hot", article.getType());
        assertEquals(1, article.getId());
        PersonalPageTest.tap(AppTests.findText(root, "人工智能前沿讲座"));
        CollectBody academic = PersonalPageTest.assertStarted(CommonWebViewActivity.class).getBundleExtra("data").getParcelable("extra_collect");
        assertEquals("school", academic.getType());

        PersonalPageTest.tap(AppTests.findText(root, "评论"));
        AppTests.await("the comment notice", () -> AppTests.findText(root, "还在吗？") != null);
        // Just opening the comment tab hides its dot.
        assertFalse(commentDot.isShown());
        PersonalPageTest.tap(AppTests.findText(root, "还在吗？"));
        Intent reply = PersonalPageTest.assertStarted(CommentActivity.class);
        // The reply target is the commenter's nickname, written as an @-mention followed by a
        // colon.
        assertEquals("@陈默:", reply.getStringExtra("extra_name"));
        assertEquals(market, ((io.yoyo.community.entity.market.TradingEntity) reply.getParcelableExtra("data")).getId());

        // The read mark is child 2 of the notice text's grandparent. It is hidden on this first
        // visit because the comment was unread when the list loaded.
        View readMark = ((ViewGroup) AppTests.findText(root, "还在吗？").getParent().getParent()).getChildAt(2);
        assertFalse(readMark.isShown());

        // The screen's binding is taken from the first child of the content frame, and its
        // imageView closes the activity.
        ActivityMessageBinding screen = android.databinding.DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        screen.imageView.performClick();
        assertTrue(activity.isFinishing());
        header.btnFirst.performClick();
        View again = AppTests.next(MessageActivity.class).getWindow().getDecorView();
        PersonalPageTest.tap(AppTests.findText(again, "评论"));
        // On the second visit the same comment shows its read mark.
        AppTests.await("the comment notice, now read", () -> AppTests.findText(again, "还在吗？") != null
                && ((ViewGroup) AppTests.findText(again, "还在吗？").getParent().getParent()).getChildAt(2).isShown());
        PersonalPageTest.tap(AppTests.findText(again, "清除"));
        AppTests.awaitToast("清除成功");
        AppTests.await("the comments cleared", () -> AppTests.findText(again, "还在吗？") == null);
        // The comment page's total sits on the page object itself.
        assertEquals(0, UserApi.getInstance().getCommentPage(10, 1).toBlocking().first().getTotal());
        PersonalPageTest.tap(AppTests.findText(again, "系统消息"));
        PersonalPageTest.tap(AppTests.findText(again, "清除"));
        AppTests.await("the notices cleared", () -> AppTests.findText(again, "人工智能前沿讲座") == null);
        // The message page's total sits one level deeper, under getData.
        assertEquals(0, UserApi.getInstance().getMessagePage(10, 1).toBlocking().first().getData().getTotal());
    }
}
