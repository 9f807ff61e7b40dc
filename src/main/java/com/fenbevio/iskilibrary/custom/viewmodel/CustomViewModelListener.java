/*
 * Declares the calls that go from the custom screen's view model, list adapter and binding classes
 * back to the screen that implements this interface. The view model's onNewData and
 * onAuthorizationFailed calls are not declared here, so they reach the implementor through
 * BaseViewModelListener. The Context-like methods let code that holds only this listener get an
 * application context and bind services. The onBindItem methods each pass a bound view together
 * with its model item.
 */
package com.fenbevio.iskilibrary.custom.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.support.v7.widget.SearchView;

import com.fenbevio.iskilibrary.base.BaseViewModelListener;
import com.fenbevio.iskilibrary.custom.model.ItemAdvancedSearch;
import com.fenbevio.iskilibrary.custom.model.ItemAudioPlayer;
import com.fenbevio.iskilibrary.custom.model.ItemChecklistCounter;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemVideoPlayer;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.model.TrackType;
import com.fenbevio.iskilibrary.custom.view.ListAdapter;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.view.AnimatedCircleView;
import com.google.android.gms.maps.MapView;

import java.util.List;

/**
 * What the custom screen does for its view model, its list adapter and its binding classes: the
 * items that need the fragment are handed to it as they are bound, and selectors report their
 * values.
 */
public interface CustomViewModelListener extends BaseViewModelListener {

    Context getApplicationContext();

    /**
     * Same parameters and result as Context.bindService, so an implementor can pass the call
     * straight on; each successful bind needs a matching unbindService with the same connection.
     */
    boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags);

    void unbindService(ServiceConnection serviceConnection);

    void displayColorIsSelected(AnimatedCircleView animatedCircleView, Image image);

    void displayImageIsSelected(ImageView imageView, ItemMultiline item);

    void onScrollCollectionListAdapterSet(ListAdapter listAdapterScrollCollection);

    void onParameterChanged(String parameterKey, String newValue);

    /**
     * Like the two-argument form, but it also hands over the additionalIntegersSelector along with
     * the key and value.
     */
    void onParameterChanged(String parameterKey, String newValue, Selector additionalIntegersSelector);

    void onBindItemAdvancedSearch(LinearLayout linearLayoutAdvancedSearch, ItemAdvancedSearch itemAdvancedSearch);

    void onBindItemAudioPlayer(LinearLayout linearLayout, ItemAudioPlayer item);

    void onBindItemChecklistCounter(FrameLayout frameLayoutChecklistCounter, ItemChecklistCounter itemChecklistCounter);

    void onBindItemMap(MapView mapView, ItemMap itemMap);

    void onBindItemP2pStartFinishContainerImage(ImageView image, String hexColor, String string);

    void onBindItemP2pStartFinishContainerText(TextView startFinish, String string);

    void onBindItemP2pTextHeading(TextView p2pTextHeading, Label item);

    void onBindItemTextInput(SearchView searchView, String id, String text);

    void onBindItemTrackingButtonsHeader(LinearLayout linearLayoutTrackingButtonsHeader, boolean trackingPhotos, List<TrackType> trackTypes, Label label, Image image, boolean firstUsage);

    void onBindItemVideoPlayer(VideoView videoView, ItemVideoPlayer item);
}
