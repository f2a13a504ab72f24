/*
 * Reads a JSON array of package names from its arguments and builds two lists in the same order:
 * the packages themselves and the labels to show. The list view displays the labels. A tap maps
 * the row's position back to the package at that same index, hands it to the listener and closes
 * the sheet.
 */
package tech.veldenix.projectx.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.R;

/**
 * Lists the installed apps that can carry the app file, and hands the package of the tapped one to
 * the listener.
 */
public class ShareBottomFragment extends BottomSheetDialogFragment {

    private ShareAPKListener shareAPKListener;

    /**
     * sharingAppsJSON is a JSON array of package names.
     */
    public static ShareBottomFragment newInstance(String sharingAppsJSON) {
        ShareBottomFragment fragment = new ShareBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sharingApps", sharingAppsJSON);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setShareAPKListener(ShareAPKListener shareAPKListener) {
        this.shareAPKListener = shareAPKListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_bottom_sheet, container, false);
        // The two lists are filled in step, so a row's position in appNames is also its index in
        // packageNames.
        final List<String> packageNames = new ArrayList<>();
        List<String> appNames = new ArrayList<>();
        PackageManager packageManager = getContext().getPackageManager();
        try {
            // If the JSON cannot be parsed, the error is logged and the sheet shows whatever
            // entries were read before it, possibly none.
            JSONArray sharingApps = new JSONArray(getArguments().getString("sharingApps"));
            for (int i = 0; i < sharingApps.length(); i++) {
                String packageName = sharingApps.getString(i);
                packageNames.add(packageName);
                // The package name stands in for the label of an app that is no longer installed.
                try {
                    // Flag 0 asks only for the basic application info, which is enough to read the
                    // label.
                    appNames.add(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString());
                }
                catch (PackageManager.NameNotFoundException e) {
                    Crashlytics.logException(e);
                    appNames.add(packageName);
                }
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        ListView appsListView = (ListView) view.findViewById(R.id.share_bottom_apps_lv);
        // Each row is a single line of text from the platform's simple list layout.
        appsListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, appNames));
        appsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The listener must be set before the user taps a row.
                shareAPKListener.shareAPKVia(packageNames.get(position));
                // The sheet closes as soon as the choice is handed off.
                dismiss();
            }
        });
        return view;
    }

    public interface ShareAPKListener {
        void shareAPKVia(String packageName);
    }
}
