/*
 * Robolectric tests of the post detail screen, CommentActivity, against the stub server's seeded
 * posts and comments, with a 2000dp screen-height qualifier. The first test opens a post from the
 * market list, checks the blank-send toast and sends a comment. It then sends a reply by tapping
 * an existing comment and reads the post back through TradingApi. The second test starts the
 * screen by post id, by an id with no post, and with a full post plus a reply target, which are
 * the three ways the screen is opened.
 */
package io.yoyo.community.market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.entity.market.CommentEntity;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.market.CommentActivity;

import static io.yoyo.community.AppTests.awaitToast;
import static io.yoyo.community.AppTests.findText;
import static io.yoyo.community.market.MarketTests.awaitText;
import static io.yoyo.community.market.MarketTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommentTest {
    @Test
    public void postDetailShowsCommentsAndSendsCommentsAndReplies() {
        HomeActivity home = MarketTests.openMarket("zhouzhou@yoyo.edu.cn");
        // row climbs from the title text to its list row, and the tap is made on that whole row.
        MarketTests.row(awaitText(home, "闲置蓝牙耳机，音质很好")).performClick();
        CommentActivity detail = AppTests.next(CommentActivity.class);
        awaitText(detail, detail.getString(R.string.trading_detail));
        awaitText(detail, "闲置蓝牙耳机，音质很好");
        awaitText(detail, "耳机还在吗？");
        awaitText(detail, "阿乐回复小悠：在的，欢迎来看");
        EditText input = findEdit(detail);
        View send = findText(detail.getWindow().getDecorView(), detail.getString(R.string.send));

        // Sending with the box empty must only toast and post nothing.
        click(send);
        awaitToast(detail.getString(R.string.please_input_comment));
        input.setText("周末可以当面看吗？");
        click(send);
        awaitText(detail, "周末可以当面看吗？");
        // A comment that was sent clears the input.
        assertEquals("", input.getText().toString());

        // a tap on a comment replies to its author
        click(findText(detail.getWindow().getDecorView(), "耳机还在吗？"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "@小悠:"));
        input.setText("我也想要");
        click(send);
        awaitText(detail, "周舟回复小悠：我也想要");
        // Post 4's first comment, id 6, is the one tapped above. The reply must be the last of its
        // nested comments, so a reply is stored under its comment and not as a new top-level one.
        CommentEntity asked = TradingApi.getInstance().getMarket(4).toBlocking().first().getComments().get(0);
        assertEquals(6, asked.getId());
        assertEquals("我也想要", asked.getComments().get(asked.getComments().size() - 1).getContent());
    }

    @Test
    public void myPostOpensByIdAndACommentNoticeOpensAsAReply() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        CommentActivity mine = Robolectric.buildActivity(CommentActivity.class,
                CommentActivity.newIntentForId(RuntimeEnvironment.getApplication(), 1)).setup().get();
        awaitText(mine, "九成新山地自行车，骑行一年");
        awaitText(mine, "车子在哪里看？");
        // The poster's own name shows on the post opened by id.
        assertNotNull(findText(mine.getWindow().getDecorView(), "小悠"));

        // a post that is gone: send keeps the text and the page stays
        CommentActivity gone = Robolectric.buildActivity(CommentActivity.class,
                CommentActivity.newIntentForId(RuntimeEnvironment.getApplication(), 999)).setup().get();
        findEdit(gone).setText("还在吗？");
        click(findText(gone.getWindow().getDecorView(), gone.getString(R.string.send)));
        // The screen was opened for id 999, which has no post, so the send fails and the text is
        // kept.
        assertEquals("还在吗？", findEdit(gone).getText().toString());

        // The post entity is fetched first because newIntentForDetails takes a full entity. The
        // remaining arguments open the screen already replying, as the prefilled "@" prefix and
        // the result line show.
        TradingEntity bike = TradingApi.getInstance().getMarket(1).toBlocking().first();
        CommentActivity reply = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntentForDetails(
                RuntimeEnvironment.getApplication(), bike, 0, 4, "@陈默:")).setup().get();
        awaitText(reply, "车子在哪里看？");
        assertNotNull(findText(reply.getWindow().getDecorView(), "@陈默:"));
        findEdit(reply).setText("东门车棚");
        click(findText(reply.getWindow().getDecorView(), reply.getString(R.string.send)));
        awaitText(reply, "小悠回复陈默：东门车棚");
    }

    /**
     * Finds the input by layout position: the bar right after R.id.lly_comment in the same parent,
     * and that bar's second child. Any reordering of that layout breaks this lookup.
     */
    private static EditText findEdit(android.app.Activity activity) {
        View hint = activity.getWindow().getDecorView().findViewById(R.id.lly_comment);
        ViewGroup bar = (ViewGroup) ((ViewGroup) hint.getParent()).getChildAt(((ViewGroup) hint.getParent()).indexOfChild(hint) + 1);
        return (EditText) bar.getChildAt(1);
    }
}
