/*
 * Shows a dialog with the sender's circular image, a title and a message, and passes a tap on its
 * one button to a listener the caller supplies. The constructor only stores these values. onCreate
 * inflates the layout, then looks up the views, fills them and wires the click, in that order,
 * because filling and wiring use the fields that the view lookup assigns. onStart sizes the window
 * each time the dialog is shown.
 */
package tech.veldenix.projectx.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.utils.viewutils.ImageLoadingUtils;

public class RemixShareReceiveDialog extends Dialog  {

    CircularImageView senderImageView;
    TextView titleTextView,messageTextView;
    Button acknowledgeButton;
    Activity activity;

    DialogClicksListener dialogClicksListener;
    String senderImageURL, title, message;

    public RemixShareReceiveDialog(Activity activity, String senderImageURL, String title, String message, DialogClicksListener dialogClicksListener){
        super(activity);
        this.activity = activity;
        this.title = title;
        this.senderImageURL = senderImageURL;
        this.message = message;
        this.dialogClicksListener = dialogClicksListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // stay above setContentView or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_remix_share_received);

        initViews();
        setUpViews();

        initClicks();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, after the window has its content, so the dialog fills the screen
        // width and its height wraps the layout.
        setCorrectDimensionsForDialog();
    }

    private void setCorrectDimensionsForDialog() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    private void initClicks() {
        acknowledgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes the tap do nothing; the tap never dismisses the dialog
                // itself, so closing it is left to the listener.
                if(dialogClicksListener!=null) dialogClicksListener.onAccepted();
            }
        });
    }

    private void setUpViews() {

        ImageLoadingUtils.setImageInImageView(senderImageView, senderImageURL, "");
        // A null title or message is shown as empty text instead of being handed to setText.
        titleTextView.setText(title == null ? "" : title);
        messageTextView.setText(message == null ? "" : message);

    }

    private void initViews() {
        senderImageView = (CircularImageView) findViewById(R.id.dialog_remix_share_civ);
        titleTextView = (TextView) findViewById(R.id.dialog_remix_share_title);
        messageTextView = (TextView) findViewById(R.id.dialog_remix_share_message);
        acknowledgeButton = (Button) findViewById(R.id.dialog_remix_share_send);
    }

    public interface DialogClicksListener{
        void onAccepted();
    }
}
