/*
 * Checks the sticker tab end to end against a backend started and signed in by the single test:
 * choosing the tab opens the sticker screen, whose list shows one pack named from resources. It
 * then reads the pack through the app's content provider, counting its stickers and reading the
 * first asset's header. Finally, with Robolectric's activity checking turned on, the pack's add
 * button must end in the generic error toast.
 */
package tech.veldenix.projectx.whatsappstickercode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.R;
import tech.veldenix.projectx.TestSupport;
import tech.veldenix.projectx.activities.TabbedActivity;
import tech.veldenix.projectx.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {

    @After
    public void tearDown() {
        // The backend is started inside the test, and stopped here even if an assertion fails.
        BackendStandIn.stop();
    }

    @Test
    public void theStickerTabListsThePackFromTheProviderAndTellsWhenWhatsAppIsMissing() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(TabbedActivity.MENU_ITEM_WASTICKER);
        WAStickerMainActivity screen = Robolectric.buildActivity(WAStickerMainActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        ViewGroup packs = screen.findViewById(R.id.wa_sticker_main_pack_list);
        assertEquals(1, packs.getChildCount());
        assertEquals(screen.getString(R.string.wasticker_pack_name), ((TextView) packs.getChildAt(0).findViewById(R.id.sticker_pack_name)).getText().toString());

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The provider is addressed through the authority in BuildConfig, so the test follows
        // whatever the build defines.
        Uri base = Uri.parse("content://" + BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        // Pack id 1 holds three stickers; column 0 of each row is the file name used in the asset
        // path.
        Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/1"), null, null, null, null);
        assertEquals(3, stickers.getCount());
        stickers.moveToFirst();
        try (InputStream image = resolver.openInputStream(Uri.withAppendedPath(base, "stickers_asset/1/" + stickers.getString(0)))) {
            byte[] header = new byte[4];
            // The first four bytes of a WebP file are the RIFF container header.
            image.read(header);
            assertEquals("RIFF", new String(header, "US-ASCII"));
        }

        // With checking on, starting an Intent that no installed activity resolves throws instead
        // of passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        packs.getChildAt(0).findViewById(R.id.sticker_pack_add_button).performClick();
        // The add click therefore ends in the something_wrong_error toast instead of opening
        // another app.
        assertEquals(screen.getString(R.string.something_wrong_error), ShadowToast.getTextOfLatestToast());
    }
}
