/*
 * Maps each layout of the app to its binding class, the tag string on a layout's root view to that
 * layout's id, and each BR id to its field name. The two lookup tables are static and are filled
 * once, when the class is initialized, so every method below reads finished tables. The tag table
 * is written out entry by entry, while the BR table is built by reflection over BR's public static
 * int fields. getDataBinder does not use the tag table; it tests the layout id against each
 * R.layout constant in turn, so a layout must be listed both in the static block and in that chain
 * to be fully handled.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.fenbevio.iskilibrary.BR;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import fenbevio.iskiusa.R;

/**
 * What the data binding compiler would generate: DataBindingUtil creates this mapper by name and
 * asks it for the binding class of each layout of the app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are the tag strings exactly as written, "layout/" plus the layout name plus "_0", and
     * each value is the matching R.layout id; getLayoutId is the only reader. There are 50
     * entries, one for each layout that getDataBinder can bind.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    /**
     * BR id to BR field name, read by convertBrIdToString. If two BR fields held the same value,
     * the later put would replace the earlier one, and since Class.getFields returns fields in no
     * fixed order, which name survives is not defined.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Runs once, before any method can read either table. Each tag here must match the tag
        // carried by the layout's root view. A layout missing from this list gets 0 from
        // getLayoutId even though getDataBinder can still bind it by id, so additions belong both
        // here and in the if chain below.
        LAYOUT_IDS.put("layout/action_bar_custom_view_0", R.layout.action_bar_custom_view);
        LAYOUT_IDS.put("layout/action_view_2_0", R.layout.action_view_2);
        LAYOUT_IDS.put("layout/fragment_custom_0", R.layout.fragment_custom);
        LAYOUT_IDS.put("layout/fragment_push_notification_center_0", R.layout.fragment_push_notification_center);
        LAYOUT_IDS.put("layout/frame_layout_button_0", R.layout.frame_layout_button);
        LAYOUT_IDS.put("layout/frame_layout_image_corner_0", R.layout.frame_layout_image_corner);
        LAYOUT_IDS.put("layout/frame_layout_selector_0", R.layout.frame_layout_selector);
        LAYOUT_IDS.put("layout/frame_layout_tracking_image_0", R.layout.frame_layout_tracking_image);
        LAYOUT_IDS.put("layout/image_view_image_0", R.layout.image_view_image);
        LAYOUT_IDS.put("layout/item_push_notification_settings_0", R.layout.item_push_notification_settings);
        LAYOUT_IDS.put("layout/linear_layout_stack_child_0", R.layout.linear_layout_stack_child);
        LAYOUT_IDS.put("layout/list_item_buttons_0", R.layout.list_item_buttons);
        LAYOUT_IDS.put("layout/list_item_chart_0", R.layout.list_item_chart);
        LAYOUT_IDS.put("layout/list_item_image_0", R.layout.list_item_image);
        LAYOUT_IDS.put("layout/list_item_list_header_0", R.layout.list_item_list_header);
        LAYOUT_IDS.put("layout/list_item_map_0", R.layout.list_item_map);
        LAYOUT_IDS.put("layout/list_item_multiline_0", R.layout.list_item_multiline);
        LAYOUT_IDS.put("layout/list_item_p2p_start_finish_container_0", R.layout.list_item_p2p_start_finish_container);
        LAYOUT_IDS.put("layout/list_item_p2p_text_heading_0", R.layout.list_item_p2p_text_heading);
        LAYOUT_IDS.put("layout/list_item_push_notification_0", R.layout.list_item_push_notification);
        LAYOUT_IDS.put("layout/list_item_qr_code_0", R.layout.list_item_qr_code);
        LAYOUT_IDS.put("layout/list_item_scroll_collection_0", R.layout.list_item_scroll_collection);
        LAYOUT_IDS.put("layout/list_item_skimap_search_0", R.layout.list_item_skimap_search);
        LAYOUT_IDS.put("layout/list_item_snow_0", R.layout.list_item_snow);
        LAYOUT_IDS.put("layout/list_item_stack_0", R.layout.list_item_stack);
        LAYOUT_IDS.put("layout/list_item_text_0", R.layout.list_item_text);
        LAYOUT_IDS.put("layout/list_item_text_input_0", R.layout.list_item_text_input);
        LAYOUT_IDS.put("layout/list_item_track_list_0", R.layout.list_item_track_list);
        LAYOUT_IDS.put("layout/list_item_track_list_container_1_0", R.layout.list_item_track_list_container_1);
        LAYOUT_IDS.put("layout/list_item_track_list_container_2_0", R.layout.list_item_track_list_container_2);
        LAYOUT_IDS.put("layout/list_item_track_list_container_3_0", R.layout.list_item_track_list_container_3);
        LAYOUT_IDS.put("layout/list_item_track_list_container_4_0", R.layout.list_item_track_list_container_4);
        LAYOUT_IDS.put("layout/list_item_track_list_container_5_0", R.layout.list_item_track_list_container_5);
        LAYOUT_IDS.put("layout/list_item_track_list_container_5_plus_0", R.layout.list_item_track_list_container_5_plus);
        LAYOUT_IDS.put("layout/list_item_tracking_buttons_header_0", R.layout.list_item_tracking_buttons_header);
        LAYOUT_IDS.put("layout/list_item_tracking_buttons_light_header_0", R.layout.list_item_tracking_buttons_light_header);
        LAYOUT_IDS.put("layout/list_item_video_player_0", R.layout.list_item_video_player);
        LAYOUT_IDS.put("layout/list_item_weather_pds_header_0", R.layout.list_item_weather_pds_header);
        LAYOUT_IDS.put("layout/list_item_web_0", R.layout.list_item_web);
        LAYOUT_IDS.put("layout/list_item_webcam_0", R.layout.list_item_webcam);
        LAYOUT_IDS.put("layout/list_item_webcam_heading_0", R.layout.list_item_webcam_heading);
        LAYOUT_IDS.put("layout/list_item_webcam_large_0", R.layout.list_item_webcam_large);
        LAYOUT_IDS.put("layout/list_item_webcam_scroll_collection_0", R.layout.list_item_webcam_scroll_collection);
        LAYOUT_IDS.put("layout/stack_child_image_0", R.layout.stack_child_image);
        LAYOUT_IDS.put("layout/stack_child_stack_0", R.layout.stack_child_stack);
        LAYOUT_IDS.put("layout/stack_child_text_0", R.layout.stack_child_text);
        LAYOUT_IDS.put("layout/stack_child_text_input_0", R.layout.stack_child_text_input);
        LAYOUT_IDS.put("layout/text_view_label_0", R.layout.text_view_label);
        LAYOUT_IDS.put("layout/view_error_0", R.layout.view_error);
        LAYOUT_IDS.put("layout/view_loading_0", R.layout.view_loading);
        // Class.getFields returns only public fields, inherited ones included. The static check is
        // needed because getInt(null) on an instance field throws NullPointerException. The exact
        // int.class check leaves out Integer fields and any other type. For example, a field
        // declared public static final int foo = 3 would give BR_NAMES an entry mapping 3 to
        // "foo".
        for (Field field : BR.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    // A null target is valid here only because every field reaching this line is
                    // static.
                    BR_NAMES.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    // An exception thrown from a static initializer makes class initialization
                    // fail with ExceptionInInitializerError, and every later use of the class then
                    // throws NoClassDefFoundError, so the mapper cannot work with a partly filled
                    // BR table.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Compares layoutId with each R.layout constant in turn and returns a new binding for the
     * first match, passing bindingComponent and view through unchanged. The chain holds 50 tests
     * in the same order as the tag table, and a lookup costs at most 50 comparisons. Each call
     * builds a fresh binding, and nothing is cached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each branch pairs one layout id with one binding class. If a branch named the wrong
        // class, that binding would be built over a view tree it was not written for.
        if (layoutId == R.layout.action_bar_custom_view)
            return new com.fenbevio.iskilibrary.databinding.ActionBarCustomViewBinding(bindingComponent, view);
        if (layoutId == R.layout.action_view_2)
            return new com.fenbevio.iskilibrary.databinding.ActionView2Binding(bindingComponent, view);
        if (layoutId == R.layout.fragment_custom)
            return new com.fenbevio.iskilibrary.databinding.FragmentCustomBinding(bindingComponent, view);
        if (layoutId == R.layout.fragment_push_notification_center)
            return new com.fenbevio.iskilibrary.databinding.FragmentPushNotificationCenterBinding(bindingComponent, view);
        if (layoutId == R.layout.frame_layout_button)
            return new com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding(bindingComponent, view);
        if (layoutId == R.layout.frame_layout_image_corner)
            return new com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding(bindingComponent, view);
        if (layoutId == R.layout.frame_layout_selector)
            return new com.fenbevio.iskilibrary.databinding.FrameLayoutSelectorBinding(bindingComponent, view);
        if (layoutId == R.layout.frame_layout_tracking_image)
            return new com.fenbevio.iskilibrary.databinding.FrameLayoutTrackingImageBinding(bindingComponent, view);
        if (layoutId == R.layout.image_view_image)
            return new com.fenbevio.iskilibrary.databinding.ImageViewImageBinding(bindingComponent, view);
        if (layoutId == R.layout.item_push_notification_settings)
            return new com.fenbevio.iskilibrary.databinding.ItemPushNotificationSettingsBinding(bindingComponent, view);
        if (layoutId == R.layout.linear_layout_stack_child)
            return new com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_buttons)
            return new com.fenbevio.iskilibrary.databinding.ListItemButtonsBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_chart)
            return new com.fenbevio.iskilibrary.databinding.ListItemChartBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_image)
            return new com.fenbevio.iskilibrary.databinding.ListItemImageBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_list_header)
            return new com.fenbevio.iskilibrary.databinding.ListItemListHeaderBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_map)
            return new com.fenbevio.iskilibrary.databinding.ListItemMapBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_multiline)
            return new com.fenbevio.iskilibrary.databinding.ListItemMultilineBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_p2p_start_finish_container)
            return new com.fenbevio.iskilibrary.databinding.ListItemP2pStartFinishContainerBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_p2p_text_heading)
            return new com.fenbevio.iskilibrary.databinding.ListItemP2pTextHeadingBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_push_notification)
            return new com.fenbevio.iskilibrary.databinding.ListItemPushNotificationBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_qr_code)
            return new com.fenbevio.iskilibrary.databinding.ListItemQrCodeBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_scroll_collection)
            return new com.fenbevio.iskilibrary.databinding.ListItemScrollCollectionBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_skimap_search)
            return new com.fenbevio.iskilibrary.databinding.ListItemSkimapSearchBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_snow)
            return new com.fenbevio.iskilibrary.databinding.ListItemSnowBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_stack)
            return new com.fenbevio.iskilibrary.databinding.ListItemStackBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_text)
            return new com.fenbevio.iskilibrary.databinding.ListItemTextBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_text_input)
            return new com.fenbevio.iskilibrary.databinding.ListItemTextInputBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_track_list)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_track_list_container_1)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackListContainer1Binding(bindingComponent, view);
        if (layoutId == R.layout.list_item_track_list_container_2)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackListContainer2Binding(bindingComponent, view);
        if (layoutId == R.layout.list_item_track_list_container_3)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackListContainer3Binding(bindingComponent, view);
        if (layoutId == R.layout.list_item_track_list_container_4)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackListContainer4Binding(bindingComponent, view);
        if (layoutId == R.layout.list_item_track_list_container_5)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackListContainer5Binding(bindingComponent, view);
        if (layoutId == R.layout.list_item_track_list_container_5_plus)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackListContainer5PlusBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_tracking_buttons_header)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackingButtonsHeaderBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_tracking_buttons_light_header)
            return new com.fenbevio.iskilibrary.databinding.ListItemTrackingButtonsLightHeaderBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_video_player)
            return new com.fenbevio.iskilibrary.databinding.ListItemVideoPlayerBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_weather_pds_header)
            return new com.fenbevio.iskilibrary.databinding.ListItemWeatherPdsHeaderBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_web)
            return new com.fenbevio.iskilibrary.databinding.ListItemWebBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_webcam)
            return new com.fenbevio.iskilibrary.databinding.ListItemWebcamBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_webcam_heading)
            return new com.fenbevio.iskilibrary.databinding.ListItemWebcamHeadingBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_webcam_large)
            return new com.fenbevio.iskilibrary.databinding.ListItemWebcamLargeBinding(bindingComponent, view);
        if (layoutId == R.layout.list_item_webcam_scroll_collection)
            return new com.fenbevio.iskilibrary.databinding.ListItemWebcamScrollCollectionBinding(bindingComponent, view);
        if (layoutId == R.layout.stack_child_image)
            return new com.fenbevio.iskilibrary.databinding.StackChildImageBinding(bindingComponent, view);
        if (layoutId == R.layout.stack_child_stack)
            return new com.fenbevio.iskilibrary.databinding.StackChildStackBinding(bindingComponent, view);
        if (layoutId == R.layout.stack_child_text)
            return new com.fenbevio.iskilibrary.databinding.StackChildTextBinding(bindingComponent, view);
        if (layoutId == R.layout.stack_child_text_input)
            return new com.fenbevio.iskilibrary.databinding.StackChildTextInputBinding(bindingComponent, view);
        if (layoutId == R.layout.text_view_label)
            return new com.fenbevio.iskilibrary.databinding.TextViewLabelBinding(bindingComponent, view);
        if (layoutId == R.layout.view_error)
            return new com.fenbevio.iskilibrary.databinding.ViewErrorBinding(bindingComponent, view);
        // Last known layout; any id after this point has matched none of the 50 tests.
        if (layoutId == R.layout.view_loading)
            return new com.fenbevio.iskilibrary.databinding.ViewLoadingBinding(bindingComponent, view);
        // Any id not listed above, including 0 from a failed tag lookup, gives null, so callers
        // get no binding rather than an exception.
        return null;
    }

    /**
     * Returns null for every layout, so none of the layouts above is bound from an array of root
     * views through this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a root view's tag into a layout id, returning 0 when there is no match.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is short-circuited to null without a map lookup, so null and unknown tags
        // take the same path on the next line.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing entry becomes 0
        // here. For example, "layout/view_error_0" gives R.layout.view_error, while
        // "layout/view_error" without the suffix, or null, gives 0.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Gives the BR field name for a BR id.
     */
    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null when the key is absent, so an id that matches no BR field
        // gives null, not an exception.
        return BR_NAMES.get(id);
    }
}
