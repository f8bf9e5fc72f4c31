// The start (README '## Start'): runs the app the way Android would, under Robolectric. Starts the
// replacement server, points the app at it, launches LauncherActivity (the manifest's launcher,
// with AppContext as the Application), starts each activity the app asks for, and writes a PNG
// of each screen (and of each page of a screen's pager) to target/screens/.
// -Dstart.email=... -Dstart.password=... first logs in through the app's API and saves the
// session, as a returning user would have it.
package io.yoyo.community;

import android.app.Activity;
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

import io.galvafen.library.Config;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.entity.param.LoginParam;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File dir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Config.putString("base_url", StubServer.get().url());
        String email = System.getProperty("start.email");
        if (email != null) {
            UserSession.getInstance().setUser(AccountApi.getInstance()
                    .login(new LoginParam(email, System.getProperty("start.password", ""))).toBlocking().first());
        }
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (next != null && shots < 30) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = waitForNext(4000);
            String name = activity.getClass().getSimpleName();
            shoot(activity, name);
            ViewPager pager = next == null ? findPager(activity.getWindow().getDecorView()) : null;
            for (int i = 1; pager != null && pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                waitForNext(2000);
                shoot(activity, name + "-page" + i);
            }
            System.out.println("StartApp: " + name + (next == null ? " (the app starts nothing more)" : " -> " + next.getComponent().getShortClassName()));
        }
    }

    /** Runs the main looper for up to millis, returning the first activity the app starts, or null. */
    private Intent waitForNext(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) return intent;
            Thread.sleep(50);
        }
        return null;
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
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: wrote " + file);
    }
}
