/*
 * onCreate queries the provider's metadata path once and inflates one row per returned pack. Each
 * row loads its tray image through Glide from the provider's stickers_asset URI, and its button
 * sends the pack's id and name to WhatsApp. The columns are read by StickerContentProvider's name
 * constants, so the two classes change together.
 */
package tech.veldenix.projectx.whatsappstickercode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.R;

/**
 * Lists the sticker packs that StickerContentProvider serves, each with a button that asks
 * WhatsApp to add it.
 */
public class WAStickerMainActivity extends AppCompatActivity {

    private static final int REQUEST_ADD_PACK = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wa_sticker_main);
        ViewGroup packList = findViewById(R.id.wa_sticker_main_pack_list);
        Uri metadataUri = new Uri.Builder().scheme("content").authority(BuildConfig.CONTENT_PROVIDER_AUTHORITY)
                .appendPath("metadata").build();
        Cursor cursor = getContentResolver().query(metadataUri, null, null, null, null);
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow fails at once if the provider stops returning one of these
            // columns.
            final String identifier = cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_IDENTIFIER));
            final String name = cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_NAME));
            String trayImage = cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_ICON));
            // attachToRoot is false so the row keeps its layout params; it is added to the list
            // explicitly at the end of the loop.
            View row = getLayoutInflater().inflate(R.layout.list_item_sticker_pack, packList, false);
            ((TextView) row.findViewById(R.id.sticker_pack_name)).setText(name);
            Glide.with(this).load(new Uri.Builder().scheme("content").authority(BuildConfig.CONTENT_PROVIDER_AUTHORITY)
                    .appendPath("stickers_asset").appendPath(identifier).appendPath(trayImage).build())
                    .into((ImageView) row.findViewById(R.id.sticker_pack_tray_image));
            // identifier and name are final locals, so each listener captures its own row's
            // values.
            row.findViewById(R.id.sticker_pack_add_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addStickerPackToWhatsApp(identifier, name);
                }
            });
            packList.addView(row);
        }
        // The cursor is closed only after every row is built; the rows keep the strings already
        // read from it.
        cursor.close();
    }

    /**
     * The intent WhatsApp documents for adding a third-party sticker pack. Without WhatsApp nothing
     * takes it, and the user is told.
     */
    private void addStickerPackToWhatsApp(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        // The authority tells WhatsApp which provider to query for the pack with this id.
        intent.putExtra("sticker_pack_authority", BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        intent.putExtra("sticker_pack_name", name);
        try {
            startActivityForResult(intent, REQUEST_ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
            Toast.makeText(this, getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
        }
    }
}
