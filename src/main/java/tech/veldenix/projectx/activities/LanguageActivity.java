package tech.veldenix.projectx.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.LanguageUtils;
import tech.veldenix.projectx.utils.LocaleManager;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.StartActivityUtils;

/**
 * First-run screen: TabbedActivity sends the user here while no language is stored. The chosen
 * language is stored under USERPREF_LANGUAGE and applied, then the details form follows.
 */
public class LanguageActivity extends BaseActivity {

    /**
     * Shown in the language's own script, in the same order as the profile's language switch.
     */
    private final String[] languageList = {Constants.LANGUAGE_TAMIL_UI, Constants.LANGUAGE_HINDI_UI};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ListView languageListView = findViewById(R.id.language_activity_list);
        languageListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languageList));
        languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                languageSelected(languageList[position]);
            }
        });
    }

    private void languageSelected(String languageUI) {
        String language = LanguageUtils.getLanguageFromUI(languageUI);
        SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", language);
        CleverTapUtils.languageUpdated(language, this);
        LocaleManager.setLocale(this);
        // DetailsActivity goes on to TabbedActivity by itself once the user exists on the server.
        StartActivityUtils.sendToNewActivity(this, DetailsActivity.class);
        finish();
    }
}
