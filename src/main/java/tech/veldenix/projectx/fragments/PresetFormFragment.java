/*
 * Parses the preset form from its JSON argument once, then draws one row per field under the
 * video's thumbnail. Text fields get an EditText that is tagged with its field and tracked in a
 * list. Picture fields get an ImageView that opens the image picker and writes the picked path
 * into the field at once. On submit the text answers are copied into their fields, and the same
 * form object, with every answer filled in, goes to the listener before the sheet closes.
 */
package tech.veldenix.projectx.fragments;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.imagepicker.PickerBuilder;
import tech.veldenix.projectx.models.PresetForm;
import tech.veldenix.projectx.models.PresetFormField;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.viewutils.ImageLoadingUtils;

/**
 * Asks a preset's questions under the video's thumbnail. The answered form goes to the listener,
 * which has the video made from it.
 */
public class PresetFormFragment extends BottomSheetDialogFragment {

    private PresetFormListener presetFormListener;
    /**
     * Parsed once in onCreate and changed in place as answers come in, so answers outlive a
     * rebuilt view and reach the listener inside this object.
     */
    private PresetForm presetForm;
    /**
     * Holds only text answers, each tagged with its field. It is cleared at the start of
     * onCreateView so a rebuilt view does not leave stale EditTexts behind.
     */
    private final List<EditText> textAnswerViews = new ArrayList<>();

    /**
     * The thumbnail goes into the arguments as a Serializable, so its class must stay
     * serializable.
     */
    public static PresetFormFragment newInstance(String presetFormJSON, TipTopThumbnail tipTopThumbnail) {
        PresetFormFragment fragment = new PresetFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("presetFormJSON", presetFormJSON);
        bundle.putSerializable("tipTopThumbnail", tipTopThumbnail);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPresetFormListener(PresetFormListener presetFormListener) {
        this.presetFormListener = presetFormListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        // Parsing here rather than in onCreateView keeps a single form object for the fragment's
        // lifetime, even if its view is rebuilt.
        presetForm = JSONUtils.getGson().fromJson(getArguments().getString("presetFormJSON"), PresetForm.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preset_form, container, false);
        TipTopThumbnail tipTopThumbnail = (TipTopThumbnail) getArguments().getSerializable("tipTopThumbnail");
        ImageLoadingUtils.setImageInImageView((ImageView) view.findViewById(R.id.preset_form_thumbnail),
                                              tipTopThumbnail.getThumbnailUrl(), "");
        LinearLayout fieldsContainer = (LinearLayout) view.findViewById(R.id.preset_form_fields_container);
        // Without this clear, a second onCreateView would add a second set of views, and
        // submitForm would write from both sets.
        textAnswerViews.clear();
        // A form with no fields draws no rows, but submit still sends the form on.
        if(presetForm.getFormFields() != null) {
            for (PresetFormField formField : presetForm.getFormFields()) {
                fieldsContainer.addView(createFieldView(inflater, fieldsContainer, formField));
            }
        }
        view.findViewById(R.id.preset_form_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        return view;
    }

    private View createFieldView(LayoutInflater inflater, ViewGroup parent, final PresetFormField formField) {
        View fieldView = inflater.inflate(R.layout.list_item_preset_form_field, parent, false);
        ((TextView) fieldView.findViewById(R.id.preset_form_field_question)).setText(formField.getQuestion());
        EditText answerEditText = (EditText) fieldView.findViewById(R.id.preset_form_field_answer);
        // Putting the constant first means a field with a null type falls into the text branch
        // instead of throwing.
        if("image".equals(formField.getFieldType())) {
            answerEditText.setVisibility(View.GONE);
            final ImageView pictureView = (ImageView) fieldView.findViewById(R.id.preset_form_field_picture);
            pictureView.setVisibility(View.VISIBLE);
            pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickPicture(formField, pictureView);
                }
            });
        }
        else {
            // The field starts with any answer already stored, so a rebuilt view keeps what was
            // typed before.
            answerEditText.setText(formField.getAnswer());
            // The tag is how submitForm finds the field each EditText belongs to.
            answerEditText.setTag(formField);
            textAnswerViews.add(answerEditText);
        }
        return fieldView;
    }

    /**
     * The picture is picked and cropped as the profile picture is, and kept as the field's answer.
     */
    private void pickPicture(final PresetFormField formField, final ImageView pictureView) {
        // Each field's image is saved under its own name, built from the field ID, so two picture
        // fields do not overwrite each other's file.
        new PickerBuilder(getActivity(), 0, false)
                .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                    @Override
                    public void onImageReceived(Uri imageUri) {
                        // The answer is the picked image's local path as a string, and the same
                        // path is used to show the preview.
                        formField.setAnswer(imageUri.getPath());
                        ImageLoadingUtils.setImageInImageView(pictureView, imageUri.getPath(), "");
                    }
                })
                .setImageName("preset_" + formField.getFieldID())
                .setImageFolderName("preset")
                .setCropScreenColor(Color.GRAY)
                .start();
    }

    private void submitForm() {
        // Text answers are read only here, trimmed, and written back into their tagged fields.
        for (EditText answerEditText : textAnswerViews) {
            ((PresetFormField) answerEditText.getTag()).setAnswer(answerEditText.getText().toString().trim());
        }
        // The listener must be set before submit; then the sheet closes itself.
        presetFormListener.presetFormAnswered(presetForm);
        dismiss();
    }

    public interface PresetFormListener {
        void presetFormAnswered(PresetForm presetForm);

        void chooseMusicClickedPresetForm();
    }
}
