package io.yoyo.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import io.yoyo.community.view.activity.home.*;
import io.yoyo.community.view.activity.market.*;
import io.yoyo.community.view.activity.personal.*;
import io.yoyo.community.view.activity.login.*;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LooksScratchTest {
    private final File dir = new File(System.getProperty("looks.dir", "/tmp/looks/scratch"));

    @Test
    public void shots() throws Exception {
        dir.mkdirs();
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Context c = RuntimeEnvironment.getApplication();
        String only = System.getProperty("looks.only", "");
        Object[][] list = {
            {"comment4", CommentActivity.newIntentForId(c, 4)},
            {"comment1", CommentActivity.newIntentForId(c, 1)},
            {"want", AnnounceWantActivity.newIntent(c, 0, 1)},
            {"wanthouse", AnnounceWantActivity.newIntent(c, 1, 1)},
            {"sell", AnnounceSellActivity.newIntent(c, 0, 1)},
            {"message", MessageActivity.newIntent(c)},
            {"collect", CollectArticlesActivity.newIntent(c)},
            {"mytrading", MyTradingActivity.newIntent(c)},
            {"setting", SettingActivity.newIntent(c)},
            {"userinfo", UserInfoActivity.newIntent(c)},
            {"academic", AcademicActivity.newIntent(c)},
            {"business", BusinessSelectionActivity.newIntent(c)},
            {"search", SearchActivity.newIntent(c)},
            {"fans", FansDetailActivity.newIntent(c, 1)},
            {"schoolfans", SchoolFansActivity.newIntent(c, true)},
            {"schoolact", SchoolActivityActivity.newIntent(c)},
            {"forget", ForgetPsdActivity.newIntent(c, 1)},
            {"register", RegisterActivity.newIntent(c)},
            {"login", LoginActivity.newIntent(c)},
        };
        for (Object[] e : list) {
            String name = (String) e[0];
            if (!only.isEmpty() && !only.contains(name)) continue;
            try {
                Intent i = (Intent) e[1];
                Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
                run(2500);
                shoot(a, name);
                ViewPager pager = findPager(a.getWindow().getDecorView());
                for (int p = 1; pager != null && pager.getAdapter() != null && p < pager.getAdapter().getCount() && p < 3; p++) {
                    pager.setCurrentItem(p, false);
                    run(1500);
                    shoot(a, name + "-page" + p);
                }
            } catch (Throwable t) {
                System.out.println("LOOKS: " + name + " failed: " + t);
            }
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp-xhdpi")
    public void comments() throws Exception {
        if (!System.getProperty("looks.only", "").contains("ctall")) return;
        dir.mkdirs();
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Context c = RuntimeEnvironment.getApplication();
        for (int id : new int[]{1, 4}) {
            Activity a = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntentForEntity(c,
                io.yoyo.community.api2.TradingApi.getInstance().getMarket(id).toBlocking().first())).setup().get();
            run(2500);
            shoot(a, "ctall" + id);
            dump(a.getWindow().getDecorView(), "");
        }
        io.yoyo.community.entity.market.TradingEntity bike = io.yoyo.community.api2.TradingApi.getInstance().getMarket(1).toBlocking().first();
        Activity r = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntentForDetails(c, bike, 0, 4, "@陈默:")).setup().get();
        run(2500);
        shoot(r, "creply");
        dump(r.getWindow().getDecorView(), "");
        Activity m = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntentForId(c, 1)).setup().get();
        run(2500);
        shoot(m, "cmine");
        dump(m.getWindow().getDecorView(), "");
        AppTests.findText(m.getWindow().getDecorView(), "车子在哪里看？").performClick();
        run(500);
        android.widget.EditText ed = edit(m.getWindow().getDecorView());
        ed.setText("东门车棚");
        View send = AppTests.findText(m.getWindow().getDecorView(), m.getString(R.string.send));
        send.performClick();
        run(2500);
        shoot(m, "csent");
        dump(m.getWindow().getDecorView(), "");
    }

    private static android.widget.EditText edit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { android.widget.EditText e = edit(((ViewGroup) v).getChildAt(i)); if (e != null) return e; }
        return null;
    }

    private static void dump(View v, String ind) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) System.out.println("LOOKS row " + i + " h=" + g.getChildAt(i).getHeight() + " " + g.getChildAt(i).getTag());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind);
    }

    private void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static ViewPager findPager(View root) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ViewPager) return (ViewPager) v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    private void shoot(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LOOKS: wrote " + name);
    }
}
