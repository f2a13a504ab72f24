/*
 * Shows one feed, chosen by the feedType and feedSubType arguments, as a two-column staggered grid
 * of video thumbnails, and requests its contents over HTTP. Loading is driven by sticky EventBus
 * events that are received only between onResume and onPause. A visible-fragment event whose
 * payload equals feedID triggers the first load. A force-refresh event triggers a reload, as does
 * pull-to-refresh. A FeedEventBus event whose payload equals feedID installs the list from
 * FeedUtils.getVideoList and marks the feed as loaded, which stops later visibility events from
 * loading again.
 */
package tech.veldenix.projectx.fragments;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import org.json.JSONObject;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.adapters.ThumbnailAdapter;
import tech.veldenix.projectx.eventBus.FeedEventBus;
import tech.veldenix.projectx.eventBus.ForceRefreshFragmentEventBus;
import tech.veldenix.projectx.eventBus.VisibleFragmentEventBus;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.utils.ABUtils;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.FeedTypeInfo;
import tech.veldenix.projectx.utils.FeedUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.OkHTTPRequestBodyUtils;
import tech.veldenix.projectx.utils.OkHTTPUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.SwipeRefreshUtils;
import tech.veldenix.projectx.utils.UIUtils;

public class FeedFragment extends Fragment {

    private static final String TAG = "FeedFragment";

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ThumbnailAdapter thumbnailAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private View view;
    /**
     * Set to true only after a matching FeedEventBus event has been shown, and reset whenever the
     * view is created; it gates tryRefreshPage and is also sent in the request event data.
     */
    private Boolean hasLoadedAtleastOnce = false;
    /**
     * targetUserID is empty unless the arguments carry one; when empty, profile requests fall back
     * to the logged-in user's ID.
     */
    private String feedTypeArgument,feedSubTypeArgument, targetUserID = "", feedID;

    /**
     * Callers pass their own bundle; missing feedType, feedSubType or targetUserID keys are read
     * later as empty strings.
     */
    public static FeedFragment newInstance(Bundle args) {

        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static FeedFragment newInstance(int position) {

        FeedFragment fragment = new FeedFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);

        // If either lookup throws, the exception is logged to Crashlytics and the bundle carries
        // only position, so initVariables reads empty type strings.
        try {
            args.putString("feedType", FeedTypeInfo.getFragmentFeedTypeFromPosition(position));
            args.putString("feedSubType", FeedTypeInfo.getFragmentFeedSubTypeFromPosition(position));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_feed, container, false);

        // initVariables must come first: initUI attaches the adapter it creates and reads
        // feedTypeArgument.
        initVariables();
        initUI();
        return view;
    }

    private void initUI() {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragmentRecyclerView);
        recyclerView.setAdapter(thumbnailAdapter);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, swapping adapters or changing items redraws without animation.
        recyclerView.setItemAnimator(null);

        // Dividers and 8dp margins apply only when the feed type equals the explore type from
        // remote config and the host activity's simple class name is exactly TabbedActivity.
        if(feedTypeArgument.equals(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_EXPLORE_FEED_TYPE")) && getActivity().getClass().getSimpleName().equals("TabbedActivity")) {
            RecyclerView.ItemDecoration horizontalItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
            ((DividerItemDecoration) horizontalItemDecoration).setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_10dp_width));
            RecyclerView.ItemDecoration verticalItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            ((DividerItemDecoration) verticalItemDecoration).setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_10dp_height));
            recyclerView.addItemDecoration(horizontalItemDecoration);
            recyclerView.addItemDecoration(verticalItemDecoration);

            // The cast assumes the RecyclerView's layout params are ConstraintLayout params; under
            // any other parent it throws ClassCastException.
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            param.topMargin = UIUtils.dpToPx(8);
            param.leftMargin = UIUtils.dpToPx(8);
            recyclerView.setLayoutParams(param);
        }

        /**** REFRESH UI ****/
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragmentSwiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends a forced request; the spinner is also stopped after a
                // delay by the utility, whether or not a reply arrives.
                sendMyPostsRequestHTTP(true);
                SwipeRefreshUtils.stopRefreshingSymbolAfterDelay(swipeRefreshLayout);
            }
        });
    }

    private void initVariables() {
        LoggingUtils.logInDebugMode("pnr", hasLoadedAtleastOnce + " has loaded in feed");
        // Reset on every view creation, so a recreated view loads again the next time it becomes
        // visible.
        hasLoadedAtleastOnce = false;
        feedTypeArgument = getArguments().getString("feedType", "");
        feedSubTypeArgument = getArguments().getString("feedSubType", "");
        // feedID is the key that the visibility and feed-result handlers compare payloads against,
        // and the key used to fetch the list from FeedUtils.
        feedID = FeedUtils.getFeedID(feedTypeArgument,feedSubTypeArgument);
        targetUserID = getArguments().getString("targetUserID", "");
        thumbnailAdapter = new ThumbnailAdapter(getActivity(), new ArrayList<TipTopThumbnail>(), feedTypeArgument, feedSubTypeArgument);
    }

    private void sendMyPostsRequestHTTP(boolean isForcedPullToRefresh) {
        // The spinner is shown at the start of every request, forced or not.
        SwipeRefreshUtils.setRefreshingSymbol(swipeRefreshLayout);
        LoggingUtils.logInDebugMode("DEVTAG", "feed type argument is : " + feedTypeArgument);
        LoggingUtils.logInDebugMode("DEVTAG", "feed ID is : " + feedID);
        String endPoint;
        FormBody.Builder builder;
        // Profile-style sources go to user/getUserProfile: the my-videos name from remote config
        // and the fixed strings listed here. Every other feed type goes to feed/getFeed with its
        // type and subtype.
        if (feedTypeArgument.equals(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_MY_VIDEOS_FEED_NAME")) || feedTypeArgument.equals("otherProfileFromFeed") || feedTypeArgument.equals("otherProfileFromVideo") || feedTypeArgument.equals("DeepLink") || feedTypeArgument.equals("otherProfileFromRecommendations")|| feedTypeArgument.equals("sourceContactList")) {
            LoggingUtils.logInDebugMode("DEVTAG", "my videos called");
            endPoint = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("user")
                    .addPathSegment("getUserProfile")
                    .build()
                    .toString();
            builder = OkHTTPRequestBodyUtils
                    .createFormBodyBuilder()
                    .add("eventData", CleverTapUtils.getEventDataForFeedRequested(hasLoadedAtleastOnce, feedTypeArgument, isForcedPullToRefresh))
                    .add("targetUserID", targetUserID.equals("") ? SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN") : targetUserID);
        } else {
            // This if has no braces and governs only the next line: a forced refresh of the feed
            // at position 0 also posts TYPE_HOST_UPDATED with a success status and a null payload.
            if(isForcedPullToRefresh && feedTypeArgument.equals(FeedTypeInfo.getFragmentFeedTypeFromPosition(0)))
            EventBusUtils.sendEventBusMessage("TYPE_HOST_UPDATED", "EVENTBUS_SUCCESS", null);
            LoggingUtils.logInDebugMode("DEVTAG", "feed called");
            endPoint = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("feed")
                    .addPathSegment("getFeed")
                    .build()
                    .toString();
            builder = OkHTTPRequestBodyUtils
                    .createFormBodyBuilder()
                    .add("eventData", CleverTapUtils.getEventDataForFeedRequested(hasLoadedAtleastOnce, feedTypeArgument, isForcedPullToRefresh))
                    .add("feedType", feedTypeArgument)
                    .add("feedSubType", feedSubTypeArgument);
        }
        String abTestID = ABUtils.getFeedABTestID();
        // abTestID is added only when it is non-null and non-empty, so the server sees no key at
        // all otherwise.
        if(abTestID!=null && abTestID.length() > 0){
            builder.add("abTestID",abTestID);
        }
        FormBody formBody = builder
                .build();
        JSONObject miscData = new JSONObject();

        // If putting feedID fails, the exception is logged and the request is still sent.
        try{
            miscData.put("feedID", feedID);
        }catch (Exception e){
            Crashlytics.logException(e);
        }

        // miscData carries the same feedID that the FeedEventBus handler below requires before it
        // accepts a result.
        OkHTTPUtils.trySendingHTTPRequest(endPoint,
                formBody,
                1,
                "TYPE_GET_FEED",
                getActivity(),
                true,miscData);

    }

    private void forceRefreshPage() {
        LoggingUtils.logInDebugMode("pnr", "force refresh called for feed : " + feedTypeArgument);

        // Passes false, so a force refresh never posts the host-updated event, and it ignores
        // hasLoadedAtleastOnce.
        sendMyPostsRequestHTTP(false);

    }


    private void tryRefreshPage() {
        LoggingUtils.logInDebugMode("pnr", "visible refresh called hasLoadedAtleastOnce : " + hasLoadedAtleastOnce + " & feedType : " + feedTypeArgument);
        // Loads only if no result has been shown since the view was created; later visibility
        // events do nothing.
        if (!hasLoadedAtleastOnce) {
            LoggingUtils.logInDebugMode("pnr", "visible refresh called for feed : " + feedTypeArgument);

            sendMyPostsRequestHTTP(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering for sticky events delivers ones posted earlier, such as while the fragment
        // was paused, as soon as it resumes; onPause unregisters to match.
        EventBus.getDefault().registerSticky(this);
    }


    /**
     * Reads the static message, not the event object. A payload equal to feedTypeArgument (the
     * type, not feedID) or an empty payload refreshes and removes the sticky event. A null payload
     * is ignored. Other payloads leave the event for the fragment whose type matches. The two
     * checks can't both pass, because one requires a non-empty payload and the other an empty one,
     * so each event causes at most one refresh.
     */
    public void onEventMainThread(ForceRefreshFragmentEventBus stickyEvent) {

        String payloadFromEventBusMsg = EventBusUtils.getPayloadFromEventBusMessage(ForceRefreshFragmentEventBus.getMessage());

        if (payloadFromEventBusMsg != null) {
            payloadFromEventBusMsg = EventBusUtils.getPayloadFromEventBusMessage(ForceRefreshFragmentEventBus.getMessage());
            LoggingUtils.logInDebugMode("DEVTAG", "force fragment event bus payload : " + payloadFromEventBusMsg);

            if (!payloadFromEventBusMsg.isEmpty() && payloadFromEventBusMsg.equals(feedTypeArgument)) {

                EventBus.getDefault().removeStickyEvent(ForceRefreshFragmentEventBus.class);
                forceRefreshPage();
            }

            if(payloadFromEventBusMsg.isEmpty()){
                EventBus.getDefault().removeStickyEvent(ForceRefreshFragmentEventBus.class);
                forceRefreshPage();
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches on feedID rather than the bare type. The sticky event is removed only on a match, so
     * a different feed's visibility event stays pending for that feed.
     */
    public void onEventMainThread(VisibleFragmentEventBus visibleFragmentEventBus) {

        String eventBusMsg = VisibleFragmentEventBus.getMessage();
        LoggingUtils.logInDebugMode("DEVTAG", "visible fragment event bus message : " + VisibleFragmentEventBus.getMessage());

        String payloadFromEventBusMsg = EventBusUtils.getPayloadFromEventBusMessage(eventBusMsg);
        LoggingUtils.logInDebugMode("DEVTAG", "visible fragment event bus : payload : " + payloadFromEventBusMsg + " & feed id : " + feedID);
        if (payloadFromEventBusMsg.equals(feedID)) {

            EventBus.getDefault().removeStickyEvent(VisibleFragmentEventBus.class);
            tryRefreshPage();
        }
    }

    /**
     * A matching result stops the spinner, consumes the sticky event, rebuilds the grid from
     * FeedUtils' list and marks the feed as loaded.
     */
    public void onEventMainThread(FeedEventBus stickyEvent) {
        LoggingUtils.logInDebugMode("DEVTAG", EventBusUtils.getPayloadFromEventBusMessage(FeedEventBus.getMessage()) + " & feed id : " + feedID);
        if (EventBusUtils.getPayloadFromEventBusMessage(FeedEventBus.getMessage()).equals(feedID)) {
            swipeRefreshLayout.setRefreshing(false);
            EventBus.getDefault().removeStickyEvent(FeedEventBus.class);
            // A new layout manager starts with no saved scroll state, so the refreshed grid begins
            // from the top.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            setUI(FeedUtils.getVideoList(feedID));
            hasLoadedAtleastOnce = true;
        }
    }

    /*******
     * SET UI : 1. Adapter 2. Empty state
     ******/

    private void setUI(List<TipTopThumbnail> list) {
        // A new adapter is built for each result rather than updating the old one, and list must
        // be non-null because its size is read below.
        thumbnailAdapter = new ThumbnailAdapter(getActivity(), list, feedTypeArgument, feedSubTypeArgument);
        recyclerView.setAdapter(thumbnailAdapter);
        LoggingUtils.logInDebugMode("SETUI ", "list size : " + list.size());
        // An empty list shows the no-video group, and any other size hides it; for example, 0
        // items shows it and 12 hide it.
        if (list.size() == 0) {
            view.findViewById(R.id.no_video_group).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.no_video_group).setVisibility(View.GONE);
        }

    }
}
