/*
 * Takes bind callbacks for special list items and keeps what they need in fragment fields: the
 * checklist counter, the advanced search parameters, the tracking header buttons and the map. Each
 * callback stores the views it receives, then scans the adapter's header, item and footer lists
 * with running position offsets. The tracking header is wired only once, guarded by viewBound, and
 * the touch and click handlers it installs later read buttonStopTracking. The parameters map is
 * built once and handed to the search button's dispatch, and the map view is started by hand and
 * reports back to this fragment asynchronously.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ChangingLabel;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemAdvancedSearch;
import com.fenbevio.iskilibrary.custom.model.ItemChecklistCounter;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.model.TrackType;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.TrackingService;
import com.fenbevio.iskilibrary.tracking.model.TrackingItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * The fragment itself is the listener for all these interfaces: it is passed as map touch
 * listener, as map-ready callback and as target fragment of the track type action sheet.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback,
	GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource
{

	/**
	 * Reference to our actual {@link FragmentCustomBinding}.
	 */
	private FragmentCustomBinding fragmentCustomBinding;

	/**
	 * We need it for several binding methods.
	 */
	private ListAdapter listAdapter;

	/**
	 * Label currently showing the active track type; kept so a later bind can carry its text over
	 * to a new label object.
	 */
	private Label labelTrackType;

	/**
	 * Index of the additionalIntegersSelector among the advanced search selectors; if there are
	 * several, the last one wins.
	 */
	private int additionalIntegersSelectorPosition;

	private List<Integer> secondaryIntegerSelectorValues;

	private List<TrackType> trackTypes;

	private Selector selector;

	/**
	 * Null until the first tracking header bind, which fills it from
	 * HelperModule.getLastTrackType.
	 */
	private String activeTrackType;

	private ImageView imageViewTrackTypes;

	/**
	 * Image whose resource id is shown; when set, a new header bind copies its resource id into
	 * the new Image.
	 */
	private Image imageTrackType;

	private TextView textViewTrackTypes;

	/**
	 * Holds the item until the map callback delivers the google map.
	 */
	private ItemMap itemMap;

	/**
	 * The bound map view.
	 */
	private MapView mapView;

	/**
	 * The google map that we will bind.
	 */
	private GoogleMap googleMap;

	/**
	 * Keeps the previous camera position when the map is bound again.
	 */
	private CameraUpdate cameraUpdate;

	/**
	 * Set true at the end of onBindItemTrackingButtonsHeader, after which that method returns at
	 * once, so the header is wired only once.
	 */
	private boolean viewBound;

	/**
	 * Replaced by a new empty list on each header bind, before the placeholder labels are scanned.
	 */
	private List<ChangingLabel> changingLabels;

	private ChangingLabel changingLabelStartDate;

	private ChangingLabel changingLabelDuration;

	private TrackingService trackingService;

	/**
	 * Read from HelperModule when the header is bound; decides which tracking buttons are shown.
	 */
	private boolean isServiceRunning;

	/**
	 * When true, the camera button is shown while tracking runs.
	 */
	private boolean trackingPhotos;

	private FrameLayout buttonStartTracking;

	private FrameLayout buttonStopTracking;

	private FrameLayout buttonCamera;

	private LinearLayout linearLayoutAdvancedSearch;

	/**
	 * Null until the first advanced search bind; being non-null makes later binds return early, so
	 * the values collected here are not rebuilt.
	 */
	private HashMap<String, String> parameters;

	private ItemChecklistCounter itemChecklistCounter;

	private TextView textViewLabelCounter;

	private FrameLayout frameLayoutChecklistCounter;

	private Dispatch dispatch;

	/**
	 * Stores the counter views and item, saves the list id under its own key, then scans header,
	 * item and footer lists for checked items with each list's start position.
	 */
	@Override
	public void onBindItemChecklistCounter(FrameLayout frameLayoutChecklistCounter, ItemChecklistCounter itemChecklistCounter)
	{
		this.frameLayoutChecklistCounter = frameLayoutChecklistCounter;
		this.textViewLabelCounter = (TextView) frameLayoutChecklistCounter.findViewById(R.id.textViewLabelCounter);
		this.itemChecklistCounter = itemChecklistCounter;
		// The list id is used both as key and as value in the "sharedPreferencesChecklist" store.
		SharedPreferencesModule.putString(context, "sharedPreferencesChecklist", itemChecklistCounter.getListId(), itemChecklistCounter.getListId());

		List<Item> itemsHeaderTop = listAdapter.getHeaderItems();
		List<Item> items = listAdapter.getItems();
		int headerItemsPosition = 0;
		int itemsPosition = 0;
		// With header items, body items are scanned from the header count, so with 3 headers the
		// first body item is at position 3; without headers the body starts at 0.
		if (itemsHeaderTop != null)
		{
			headerItemsPosition = itemsHeaderTop.size();
			detectCheckedItems(itemsHeaderTop, 0);
			detectCheckedItems(items, headerItemsPosition);
		}
		else if (items != null)
		{
			itemsPosition = items.size();
			detectCheckedItems(items, 0);
		}
		detectCheckedItems(listAdapter.getFooterItems(), headerItemsPosition + itemsPosition);
	}

	/**
	 * Fills parameters with the start value of each selector, keyed by its parameter name, and
	 * gives the map to the search button.
	 */
	@Override
	public void onBindItemAdvancedSearch(LinearLayout linearLayoutAdvancedSearch, ItemAdvancedSearch itemAdvancedSearch)
	{
		if (parameters != null)
		{
			return;
		}
		this.linearLayoutAdvancedSearch = linearLayoutAdvancedSearch;
		parameters = new HashMap<>();
		List<Selector> selectors = itemAdvancedSearch.getItems();
		// The search button gets the same map instance that selectors after it keep filling.
		for (int i = 0; i < selectors.size(); i++)
		{
			Selector selector = selectors.get(i);
			String type = selector.getType();
			// compareToIgnoreCase returning 0 means the type matches regardless of letter case.
			if (type.compareToIgnoreCase("integerSelector") == 0)
			{
				// The default value wins; without one the minimum is used, so a minimum of 1 puts
				// "1".
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					parameters.put(selector.getParameterName(), String.valueOf(obj));
				}
				else
				{
					parameters.put(selector.getParameterName(), String.valueOf(selector.getMinimumValue()));
				}
			}
			else if (type.compareToIgnoreCase("additionalIntegersSelector") == 0)
			{
				// Puts no parameter; only remembers where the selector sits and starts an empty
				// list of values.
				additionalIntegersSelectorPosition = i;
				secondaryIntegerSelectorValues = new ArrayList<>();
			}
			else if (type.compareToIgnoreCase("stringSelector") == 0)
			{
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					parameters.put(selector.getParameterName(), String.valueOf(obj));
				}
				else
				{
					// Without a default, the label title text is matched against the spinner items
					// and the key at the same index is stored: if the title equals items[1],
					// keys[1] is put. If nothing matches, no entry is put. Keys must line up with
					// spinner items.
					if (selector.getLabelTitle() != null && selector.getLabelTitle().getText() != null)
					{
						// A color of 0 is treated as unset and leaves the foreground color alone.
						if (selector.getLabelTitle().getColor() != 0)
						{
							selector.setForegroundColor(selector.getLabelTitle().getColor());
						}
						String spinnerSelector = selector.getLabelTitle().getText();
						String[] items = selector.getSpinnerItems();
						for (int j = 0; j < items.length; j++)
						{
							if (spinnerSelector.compareTo(items[j]) == 0)
							{
								parameters.put(selector.getParameterName(), selector.getKeys()[j]);
								break;
							}
						}
					}
					else
					{
						// With no usable title the first key is the start value, so keys must not
						// be empty.
						parameters.put(selector.getParameterName(), selector.getKeys()[0]);
					}
				}
				// Runs for every stringSelector, default or not, after the title has been used.
				selector.setLabelTitle(null);
			}
			else if (type.compareToIgnoreCase("calendarSelector") == 0)
			{
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					parameters.put(selector.getParameterName(), String.valueOf(obj));
				}
				else
				{
					// Without a default, today's date from DateModule is the start value.
					parameters.put(selector.getParameterName(), DateModule.getCurrentDate());
				}
			}
			else if (type.compareToIgnoreCase("boolSelector") == 0)
			{
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					String value = String.valueOf(obj);
					parameters.put(selector.getParameterName(), value);
					// The state is set only when the value parses as true, which
					// Boolean.parseBoolean does for "true" in any case; a missing default is
					// stored as "false".
					if (Boolean.parseBoolean(value))
					{
						selector.setState(true);
					}
				}
				else
				{
					parameters.put(selector.getParameterName(), String.valueOf(false));
				}
			}
			else if (type.compareToIgnoreCase("searchButton") == 0)
			{
				// The map goes to the plain dispatch if there is one, otherwise to the navigation
				// dispatch.
				com.fenbevio.iskilibrary.model.Button button = selector.getButton();
				Dispatch dispatch = button.getDispatch();
				if (dispatch != null)
				{
					dispatch.setParameters(parameters);
				}
				else
				{
					button.getNavigationDispatch().setParameters(parameters);
				}
			}
		}
	}

	/**
	 * Wires the tracking header once: the track type picker, start, stop and camera buttons,
	 * placeholder labels for live tracking values, and the tracking service binding if it already
	 * runs.
	 */
	@Override
	public void onBindItemTrackingButtonsHeader
		(
			LinearLayout linearLayoutTrackingButtonsHeader,
			boolean trackingPhotos,
			final List<TrackType> trackTypes,
			Label label,
			Image image,
			boolean firstUsage
		)
	{
		if (viewBound)
		{
			return;
		}
		if (trackTypes != null && trackTypes.size() != 0)
		{
			// An image remembered for the last track type replaces the resource id of the passed
			// image.
			Image lastImage = HelperModule.getLastImageTrackType(context, trackTypes, firstUsage);
			if (lastImage != null)
			{
				image.setResourceId(lastImage.getResourceId());
			}
			this.trackTypes = trackTypes;
			textViewTrackTypes = (TextView) linearLayoutTrackingButtonsHeader.findViewById(R.id.textViewTrackTypes);
			imageViewTrackTypes = (ImageView) ((FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.imageViewTrackTypes)).getChildAt(0);
			// First bind: the active type, label text and image come from the last track type.
			// Otherwise the previous label text and image resource are carried over to the new
			// objects.
			if (activeTrackType == null)
			{
				activeTrackType = HelperModule.getLastTrackType(context, trackTypes, firstUsage).getTrackType();
				if (label != null)
				{
					this.labelTrackType = label;
					label.setText(HelperModule.getLastTrackType(context, trackTypes, firstUsage).getLabel().getText());
					textViewTrackTypes.setText(label.getText());
				}
				this.imageTrackType = image;
				imageViewTrackTypes.setImageResource(image.getResourceId());
			}
			else
			{
				if (label != null)
				{
					String text = this.labelTrackType != null ? this.labelTrackType.getText() : HelperModule.getLastTrackType(context, trackTypes, firstUsage).getLabel().getText();
					this.labelTrackType = label;
					label.setText(text);
					textViewTrackTypes.setText(label.getText());
				}
				if (this.imageTrackType != null)
				{
					image.setResourceId(this.imageTrackType.getResourceId());
				}
				this.imageTrackType = image;
				imageViewTrackTypes.setImageResource(image.getResourceId());
			}

			final FrameLayout frameLayoutTrackTypes = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.frameLayoutTrackTypes);
			// On ACTION_DOWN the picker is made unclickable while the stop button is visible, so
			// no click follows during tracking; returning false lets the event reach the click
			// handling.
			frameLayoutTrackTypes.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent)
				{
					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
					{
						if (buttonStopTracking.getVisibility() == View.VISIBLE)
						{
							frameLayoutTrackTypes.setClickable(false);
						}
						else
						{
							frameLayoutTrackTypes.setClickable(true);
						}
					}
					return false;
				}
			});

			frameLayoutTrackTypes.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Also checked here, so the action sheet never opens while tracking is
					// running.
					if (buttonStopTracking.getVisibility() == View.VISIBLE)
					{
						return;
					}
					Bundle bundle = new Bundle();
					// Labels are taken in the order of trackTypes.
					CharSequence[] items = new CharSequence[trackTypes.size()];
					for (int i = 0; i < trackTypes.size(); i++)
					{
						items[i] = trackTypes.get(i).getLabel().getText();
					}
					bundle.putCharSequenceArray("items", items);

					ActionSheetDialogFragment actionSheetDialogFragment = new ActionSheetDialogFragment();
					actionSheetDialogFragment.setArguments(bundle);
					// Request code 2 marks results coming from this action sheet.
					actionSheetDialogFragment.setTargetFragment(CustomFragment.this, 2);
					actionSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "");
				}
			});
		}
		else
		{
			// Without track types the whole top row with the picker is hidden.
			View linearLayoutTop = linearLayoutTrackingButtonsHeader.findViewById(R.id.linearLayoutTop);
			linearLayoutTop.setVisibility(View.GONE);
		}

		this.trackingPhotos = trackingPhotos;
		// The buttons are looked up in both cases, since the touch and click handlers above and
		// the visibility code below need them.
		this.buttonStartTracking = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.buttonStartTracking);
		this.buttonStopTracking = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.buttonStopTracking);
		this.buttonCamera = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.buttonCamera);

		changingLabels = new ArrayList<>();
		if (listAdapter != null)
		{
			List<Item> itemsHeaderTop = listAdapter.getHeaderItems();
			List<Item> items = listAdapter.getItems();
			int headerItemsPosition = 0;
			int itemsPosition = 0;
			if (itemsHeaderTop != null)
			{
				headerItemsPosition = itemsHeaderTop.size();
				detectTrackingPlaceholderLabels(itemsHeaderTop, 0);
				detectTrackingPlaceholderLabels(items, headerItemsPosition);
			}
			else if (items != null)
			{
				itemsPosition = items.size();
				detectTrackingPlaceholderLabels(items, 0);
			}
			detectTrackingPlaceholderLabels(listAdapter.getFooterItems(), headerItemsPosition + itemsPosition);
		}
		// The sub-header list has its own adapter, so its items are scanned from position 0.
		if (fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter() != null)
		{
			detectTrackingPlaceholderLabels(((ListAdapter) fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter()).getItems(), 0);
		}

		RecyclerView.ItemAnimator itemAnimator = fragmentCustomBinding.recyclerView.getItemAnimator();
		// A zero change duration makes item changes, such as label refreshes, appear without a
		// change animation.
		itemAnimator.setChangeDuration(0);
		// An empty TrackingItem and zero times put start values into the placeholders before any
		// service data arrives.
		updateTrackingPlaceholderLabels(new TrackingItem());
		if (changingLabelStartDate != null)
		{
			updateTrackingPlaceholderLabelStartDate(0);
		}
		if (changingLabelDuration != null)
		{
			updateTrackingPlaceholderLabelDuration(0);
		}

		// The same intent, carrying the url extra, is used to bind to the service.
		intent = new Intent(context, TrackingService.class);
		intent.putExtra("url", url);

		// Asks ActivityManager whether TrackingService runs; only then is it bound here.
		isServiceRunning = HelperModule.isServiceRunning(context, TrackingService.class.getName(), (ActivityManager) getActivity().getSystemService(Service.ACTIVITY_SERVICE));
		if (isServiceRunning)
		{
			// While tracking runs, only stop is shown, and camera too when trackingPhotos is true.
			context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			buttonStartTracking.setVisibility(View.GONE);
			buttonStopTracking.setVisibility(View.VISIBLE);
			if (trackingPhotos)
			{
				buttonCamera.setVisibility(View.VISIBLE);
			}

			// If the service is already connected, show its current values.
			if (trackingService != null && changingLabelStartDate != null)
			{
				updateTrackingPlaceholderLabelStartDate(trackingService.getStartTime());
				updateTrackingPlaceholderLabels(trackingService.getTrackingItem());
			}
		}
		else
		{
			// When no tracking runs, only the start button is visible.
			buttonStopTracking.setVisibility(View.GONE);
			buttonCamera.setVisibility(View.GONE);
			buttonStartTracking.setVisibility(View.VISIBLE);
		}
		// Set only after all wiring, so every step above runs on the first call.
		viewBound = true;

		// If enabled in the developer options, we display the tracking logs.
		if (SharedPreferencesModule.getBoolean(context, "sharedPreferencesDeveloperOptions", "trackingLogs"))
		{
			fragmentCustomBinding.floatingActionButtonTrackingLogs.setVisibility(View.VISIBLE);
			fragmentCustomBinding.floatingActionButtonTrackingLogs.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					String trackingLogs = null;
					if (trackingService != null)
					{
						trackingLogs = trackingService.getTrackingLogs().toString();
					}
					// Shown until dismissed, with up to 20 lines of log text; the empty action
					// listener still gives a dismiss button, since a Snackbar closes on action
					// click.
					Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, trackingLogs, Snackbar.LENGTH_INDEFINITE);
					TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
					textView.setMaxLines(20);
					snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{

						}
					});
					snackbar.show();
				}
			});
		}
	}

	/**
	 * On a later bind it saves the current camera so the new map can keep it; on the first bind it
	 * looks for the map item's position in the header and item lists.
	 */
	@Override
	public void onBindItemMap(MapView mapView, ItemMap itemMap)
	{
		if (this.itemMap != null)
		{
			// Needs googleMap to have been delivered by an earlier onMapReady.
			cameraUpdate = CameraUpdateFactory.newCameraPosition(googleMap.getCameraPosition());
		}
		else if (listAdapter != null)
		{
			List<Item> itemsHeaderTop = listAdapter.getHeaderItems();
			List<Item> items = listAdapter.getItems();
			// Footer items are not searched for the map item.
			if (itemsHeaderTop != null)
			{
				int headerItemsPosition = itemsHeaderTop.size();
				detectMapItemPosition(itemsHeaderTop, 0);
				detectMapItemPosition(items, headerItemsPosition);
			}
			else if (items != null)
			{
				detectMapItemPosition(items, 0);
			}
		}
		this.itemMap = itemMap;
		this.mapView = mapView;
		((MapViewCustom) mapView).setMapOnTouchListener(this);
		// The map view lifecycle is driven by hand: created without saved state, resumed, and then
		// asked for the map, which arrives later through onMapReady.
		mapView.onCreate(null);
		mapView.onResume();
		mapView.getMapAsync(this);
	}
	
}
