/*
 * Binds interactive items of a custom content screen: a search field, a looping-muted video, a
 * downloadable audio track and the start/finish controls of a point-to-point route on a web map.
 * The audio part starts BackgroundAudioService, connects a MediaBrowserCompat to it and, once
 * connected, installs a MediaControllerCompat on the activity. The play, seek and download/delete
 * handlers then go through that controller. Shared fields carry state between the callbacks: the
 * button tag records play/pause, ignoreAudio silences UI updates while another track owns the
 * session, and playAfterDownload chains a download into playback.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.Snackbar;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.audioplayback.BackgroundAudioService;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ItemAudioPlayer;
import com.fenbevio.iskilibrary.custom.model.ItemVideoPlayer;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.helper.MediaControllerCustom;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.network.HttpModule;
import com.fenbevio.iskilibrary.network.HttpModuleListener;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import java.util.HashMap;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * Fragment that receives the bind callbacks for each item type and keeps references to the bound
 * views, so that later clicks and media callbacks can update them.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback
        , GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener
        , MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener
        , SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    /**
     * Binding for the fragment layout; its root frame anchors error snackbars and its web view
     * receives the route marker JavaScript calls.
     */
    private FragmentCustomBinding fragmentCustomBinding;

    //media browser
    private MediaControllerCompat mediaControllerCompat;
    /**
     * Created once and registered on every new controller, so playback and metadata events update
     * the audio views bound last.
     */
    private MediaControllerCompat.Callback mediaControllerCompatCallback;
    /**
     * Built only on the first audio bind, so the item it captures for autoplay and URI comparison
     * is the one from that first call.
     */
    private MediaBrowserCompat.ConnectionCallback mediaBrowserCompatConnectionCallback;
    /**
     * Replaced on each audio bind; the connection callback reads its session token, so it must be
     * assigned before connect() is called.
     */
    private MediaBrowserCompat mediaBrowserCompat;
    private Button buttonPlayPause;
    private Button buttonDownloadDelete;
    private SeekBar seekBarDuration;
    private TextView textViewDuration;
    /**
     * Set when the session already holds a different track; while true the media callbacks and
     * seek bar leave the UI and the service alone, and the next play click starts this item from
     * scratch.
     */
    private boolean ignoreAudio;
    /**
     * Set when play is pressed before the file exists; the download handler then presses play once
     * the save succeeds, and always clears the flag afterwards.
     */
    private boolean playAfterDownload;
    private boolean isServiceRunning;

    private boolean showProgressDialog;
    private boolean hideProgressDialog;

    /**
     * Cleared by the start marker click; the start and finish ids are kept separately for the two
     * ends of the route.
     */
    private String p2pIdStart;
    private String p2pIdFinish;
    /**
     * Label whose start/finish active flags are switched by the image clicks; the heading texts
     * below come from this label when it is bound.
     */
    private Label p2pTextHeadingLabel;
    private String p2pTextHeadingStart;
    private String p2pTextHeadingFinish;
    private TextView textViewP2pTextHeading;
    private TextView textViewP2pStart;
    private TextView textViewP2pFinish;
    private ImageView imageViewP2pStart;
    private ImageView imageViewP2pFinish;
    /**
     * Hex colours passed in with the start and finish images and stored for each end of the route.
     */
    private String p2pMarkerColorStart;
    private String p2pMarkerColorFinish;

    private View view;
    private VideoView videoView;
    private FrameLayout frameLayoutVideoView;

    /**
     * Latest text per input id, created lazily on the first bind that has a non-null id.
     */
    private HashMap<String, String> textInputs;

    /**
     * Stores the initial text under the id, then keeps the map in step with each query change;
     * inputs without an id are still wired, but nothing is recorded for them.
     */
    @Override
    public void onBindItemTextInput(SearchView searchView, String id, String text) {
        if (id != null) {
            if (textInputs == null) {
                textInputs = new HashMap<>();
            }
            // A null initial text leaves no entry, so a field that has not been edited yet is
            // absent from the map rather than mapped to null.
            if (text != null) {
                textInputs.put(id, text);
            }
        }
        //set listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false leaves the submit to the SearchView's default handling after
                // focus is dropped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (id != null) {
                    // The map is never null here, because a non-null id already created it during
                    // the bind.
                    textInputs.put(id, newText);
                }
                // Returning true marks the change as handled; every keystroke overwrites the
                // stored value for the id.
                return true;
            }
        });
    }

    @Override
    public void onBindItemVideoPlayer(VideoView videoView, ItemVideoPlayer item) {
        // The parent frame is kept so the prepared callback can hide its progress bar.
        frameLayoutVideoView = (FrameLayout) videoView.getParent();
        this.videoView = videoView;
        // Without a URL the view is stored but no source, controller or listener is attached.
        if (item.getUrl() == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(item.getUrl()));
        MediaController mediaController = new MediaControllerCustom(getActivity());
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                frameLayoutVideoView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                // Volume 0 on both channels mutes the clip, so it starts playing without sound as
                // soon as it is prepared.
                mediaPlayer.setVolume(0, 0);//mute
                videoView.start();
            }
        });
        // Only when isTabContent is false and the fragment is attached does the activity's
        // orientation lock get released.
        if (!isTabContent && isAdded()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onBindItemAudioPlayer(LinearLayout linearLayout, final ItemAudioPlayer item) {
        // Views are looked up in the bound layout and stored in fields, because the media
        // callbacks and click handlers created below read them later.
        buttonPlayPause = (Button) linearLayout.findViewById(R.id.buttonPlayPause);
        // The tag, not the text, drives the click branch: "paused" means the next click plays, any
        // other value means it pauses.
        buttonPlayPause.setTag("paused");
        seekBarDuration = (SeekBar) linearLayout.findViewById(R.id.seekBarDuration);
        textViewDuration = (TextView) linearLayout.findViewById(R.id.textViewDuration);
        buttonDownloadDelete = (Button) linearLayout.findViewById(R.id.buttonDownloadDelete);
        // The callbacks are only built once; later binds reuse them, together with a new browser
        // connection.
        if (mediaBrowserCompatConnectionCallback == null) {
            if (mediaControllerCompatCallback == null) {
                mediaControllerCompatCallback = new MediaControllerCompat.Callback() {
                    @Override
                    public void onPlaybackStateChanged(PlaybackStateCompat state) {
                        super.onPlaybackStateChanged(state);
                        // When another track is active, its state changes must not flip this
                        // item's button.
                        if (ignoreAudio) {
                            return;
                        }
                        if (state == null) {
                            return;
                        }
                        // Any state other than playing, paused or stopped leaves the button as it
                        // is.
                        switch (state.getState()) {
                            case PlaybackStateCompat.STATE_PLAYING:
                                buttonPlayPause.setTag("playing");
                                buttonPlayPause.setText(resources.getString(R.string.pause));
                                break;
                            case PlaybackStateCompat.STATE_PAUSED:
                                buttonPlayPause.setTag("paused");
                                buttonPlayPause.setText(resources.getString(R.string.play));
                                break;
                            case PlaybackStateCompat.STATE_STOPPED:
                                buttonPlayPause.setTag("paused");
                                buttonPlayPause.setText(resources.getString(R.string.play));
                                // A stop also resets the position display and the seek bar to the
                                // start.
                                textViewDuration.setText("00:00");
                                seekBarDuration.setProgress(0);
                                break;
                        }
                    }

                    @Override
                    public void onMetadataChanged(MediaMetadataCompat metadata) {
                        super.onMetadataChanged(metadata);
                        if (ignoreAudio) {
                            return;
                        }
                        // A duration of 0 means the metadata carries no length, so nothing is
                        // updated.
                        long duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                        if (duration == 0) {
                            return;
                        }
                        // The first metadata with a new duration only sets the seek bar max, in
                        // milliseconds; later updates with the same duration move the bar. For
                        // example, with a duration of 180000 the first event sets max 180000, and
                        // a later event with currentPosition 65000 passes 65 seconds to
                        // createDurationText2 and sets progress 65000.
                        if (seekBarDuration.getMax() == duration) {
                            long currentPosition = metadata.getLong("currentPosition");
                            textViewDuration.setText(createDurationText2(currentPosition / 1000));
                            seekBarDuration.setProgress((int) currentPosition);
                        } else {
                            seekBarDuration.setMax((int) duration);
                        }
                    }
                };
            }
            // On connection the fragment builds a controller from the session token, then either
            // starts this item or adopts the state of a track that is already loaded.
            mediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    super.onConnected();
                    try {
                        //get mediacontroller
                        mediaControllerCompat = new MediaControllerCompat(context, mediaBrowserCompat.getSessionToken());
                        //register callback to controller
                        mediaControllerCompat.registerCallback(mediaControllerCompatCallback);
                        // Installing the controller on the activity is what makes
                        // getMediaController(getActivity()) work in the click and seek handlers,
                        // so those rely on this connection having completed.
                        MediaControllerCompat.setMediaController(getActivity(), mediaControllerCompat);
                        //check if we are already playing a previous file
                        if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() == null) {
                            //no audio playing / prepared / ... -> play
                            //get file path
                            String media = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
                            // If the audio file has not been downloaded, nothing starts; the
                            // controller stays registered for a later play click.
                            if (media == null) {
                                return;
                            }
                            // Track details go to the service as extras of playFromUri; the local
                            // file path is the URI, and the remote URL travels as "url".
                            Bundle bundle = new Bundle();
                            bundle.putString("title", item.getTitle());
                            bundle.putString("artist", item.getArtist());
                            bundle.putString("album", item.getAlbum());
                            bundle.putString("url", item.getUrl());
                            if (item.getImageThumbnail() != null) {
                                bundle.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
                            }
                            MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(media), bundle);
                        } else { // playback state is not null
                            //check if it is same audio
                            MediaMetadataCompat mediaMetadata = MediaControllerCompat.getMediaController(getActivity()).getMetadata();
                            String uri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
                            // The session's media URI is compared, ignoring case, with the item's
                            // URL to decide whether the loaded track is this item.
                            if (uri.compareToIgnoreCase(item.getUrl()) == 0) {
                                //check if it is playing
                                if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                                    //update button
                                    buttonPlayPause.setTag("playing");
                                    buttonPlayPause.setText(resources.getString(R.string.pause));
                                }
                                long duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                                seekBarDuration.setMax((int) duration);
                                long currentPosition = mediaMetadata.getLong("currentPosition");
                                textViewDuration.setText(createDurationText2(currentPosition / 1000));
                                seekBarDuration.setProgress((int) currentPosition);
                            } else {
                                // A different track is loaded, so this item's views are detached
                                // from its events until the user presses play here.
                                ignoreAudio = true;
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        //start audio background service
        if (!HelperModule.isServiceRunning(context, BackgroundAudioService.class.getName(), (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE))) {
            // The service is started explicitly, and only if HelperModule does not find it running
            // already, before the browser binds to it.
            context.startService(new Intent(context, BackgroundAudioService.class));
        }
        // A fresh browser per bind reuses the stored connection callback; connect() is
        // asynchronous, so the controller becomes available only in onConnected.
        mediaBrowserCompat = new MediaBrowserCompat(context, new ComponentName(context, BackgroundAudioService.class), mediaBrowserCompatConnectionCallback, null);
        //connect to get callback (onConnected)
        mediaBrowserCompat.connect();

        // Play/pause handler. When the file is missing it first triggers a download, and when the
        // session is empty or owned by another track it restarts playback from the local file.
        buttonPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison ignores case, so only a tag reading "paused" in any case leads to
                // playback.
                if (view.getTag().toString().compareToIgnoreCase("paused") == 0) { //currently no audio playing
                    //check if file exists
                    String media = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
                    // Missing file: mark the intent to play and reuse the download handler, which
                    // calls this click again after a successful save.
                    if (media == null) {
                        playAfterDownload = true;
                        buttonDownloadDelete.callOnClick();
                        return;
                    }
                    //check if ignore audio
                    if (ignoreAudio || MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() == null) {
                        //play audio from scratch
                        ignoreAudio = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("title", item.getTitle());
                        bundle.putString("artist", item.getArtist());
                        bundle.putString("album", item.getAlbum());
                        bundle.putString("url", item.getUrl());
                        if (item.getImageThumbnail() != null) {
                            bundle.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
                        }
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(media), bundle);
                        // The button text is set directly on this path, and ignoreAudio is cleared
                        // first so the following state events update the views again.
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
                        //update button
                        view.setTag("playing");
                        ((Button) view).setText(resources.getString(R.string.pause));
                        return;
                    }
                    //no problem -> perform action
                    MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
                    //update button
                    view.setTag("playing");
                } else {
                    //playing -> check if you can pause
                    if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                        // Pause is only sent when the session reports playing, but the tag is
                        // switched to "paused" in either case; the text follows through the state
                        // callback.
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().pause();
                    }
                    //update button
                    view.setTag("paused");
                }
            }
        });

        // Seeking is split between touch start, which notifies the service with a custom command,
        // and touch end, which seeks to the bar position in milliseconds.
        seekBarDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (ignoreAudio) {
                    return;
                }
                // Both seek events are dropped while another track owns the session, so dragging
                // this bar cannot move that track.
                MediaControllerCompat.getMediaController(getActivity()).sendCommand("onStartTrackingTouch", null, null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ignoreAudio) {
                    return;
                }
                MediaControllerCompat.getMediaController(getActivity()).getTransportControls().seekTo(seekBar.getProgress());
            }
        });

        //set download/delete button text
        if (InternalStorageModule.doesFileExist(context, "audio", item.getFileName()) != null) {
            // A file that is already stored turns the button into a delete button; otherwise the
            // layout's default text stays.
            buttonDownloadDelete.setText(resources.getString(R.string.delete));
        }
        //set listener
        buttonDownloadDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The same button toggles on file presence, downloading when the file is absent
                // and deleting it when it exists.
                if ((InternalStorageModule.doesFileExist(context, "audio", item.getFileName())) == null) {
                    //check if file exists
                    //no -> load from internet
                    showProgressDialog();
                    //show please wait dialog
                    HttpModule.getInstance(context).performByteArrayRequest(item.getUrl(), new HttpModuleListener() {
                        @Override
                        public void onHttpResponse(byte[] bytes, boolean success) {
                            // The progress dialog is hidden before any result handling, so it
                            // closes on success, save failure and network failure alike.
                            hideProgressDialog();
                            if (success) {
                                //save file
                                if (InternalStorageModule.saveFile(context, "audio", item.getFileName(), bytes) != null) { //successful
                                    //change button text to delete
                                    buttonDownloadDelete.setText(resources.getString(R.string.delete));
                                    // Only a download started from the play button goes on to
                                    // play; a direct download just relabels the button.
                                    if (playAfterDownload) {
                                        buttonPlayPause.callOnClick();
                                    }
                                } else { // not successful
                                    // An indefinite snackbar with an empty dismiss action stays
                                    // until tapped, and five text lines let longer messages wrap.
                                    Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
                                    TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                                    textView.setMaxLines(5);
                                    snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    snackbar.show();
                                }
                            } else { //download not successful
                                Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, resources.getString(R.string.dataCouldNotBeLoaded), Snackbar.LENGTH_INDEFINITE);
                                TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                                textView.setMaxLines(5);
                                snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.show();
                            }
                            // Reset after every outcome, so a failed download does not start
                            // playback after a later manual download.
                            playAfterDownload = false;
                        }

                        @Override
                        public void onHttpResponse(String string, boolean gzip, String sessionId) {

                        }

                        @Override
                        public void onAuthorizationFailed() {

                        }

                        @Override
                        public void onHttpResponse(Bitmap bitmap, boolean gzip) {

                        }
                    });
                } else {
                    //yes -> delete
                    //perform delete
                    //stop audio if playing
                    if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() != null) {
                        // Metadata may be absent even with a playback state, so the URI check is
                        // skipped then.
                        MediaMetadataCompat mediaMetadata = MediaControllerCompat.getMediaController(getActivity()).getMetadata();
                        if (mediaMetadata != null) {
                            String uri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
                            // Only when the session holds this item is it stopped and the service
                            // told of the delete with a custom command; other tracks keep playing.
                            if (uri.compareToIgnoreCase(item.getUrl()) == 0) {
                                //stop audio
                                MediaControllerCompat.getMediaController(getActivity()).getTransportControls().stop();
                                //notify the service about the delete
                                MediaControllerCompat.getMediaController(getActivity()).sendCommand("onDeleteClick", null, null);
                            }
                        }
                    }
                    // The path here joins the directory and file name with "/", while the
                    // existence checks pass them as two arguments.
                    InternalStorageModule.delete(context, "audio" + "/" + item.getFileName());
                    //update button
                    ((Button) view).setText(resources.getString(R.string.download));
                }
            }
        });
    }

    @Override
    public void onBindItemP2pTextHeading(TextView p2pTextHeading, Label item) {
        // Stores the heading view, both texts and the label so that the start and finish image
        // clicks can switch the heading between modes.
        textViewP2pTextHeading = p2pTextHeading;
        p2pTextHeadingStart = item.getTextStart();
        p2pTextHeadingFinish = item.getTextFinish();
        p2pTextHeadingLabel = item;
    }

    @Override
    public void onBindItemP2pStartFinishContainerText(TextView startFinish, String string) {
        //check if it is start or finish
        if (string.compareToIgnoreCase("start") == 0) {
            // Any value other than "start", in any case, is treated as the finish side.
            textViewP2pStart = startFinish;
        } else {
            textViewP2pFinish = startFinish;
        }
    }

    @Override
    public void onBindItemP2pStartFinishContainerImage(ImageView image, String hexColor, String string) {
        //check if it is start or finish
        if (string.compareToIgnoreCase("start") == 0) {
            // The start image clears the start point: it empties the id, shows the start heading,
            // marks start active, clears the start text, hides itself and removes the start marker
            // on the map.
            imageViewP2pStart = image;
            //set listener
            imageViewP2pStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //set p2pid to null
                    p2pIdStart = null;
                    //update top -> showmode
                    if (textViewP2pTextHeading != null) {
                        // This block assumes the heading label and the start text view were bound
                        // before the click; only the heading view is checked.
                        textViewP2pTextHeading.setText(p2pTextHeadingStart);
                        p2pTextHeadingLabel.setTextStartActive(true);
                        p2pTextHeadingLabel.setTextFinishActive(false);
                        textViewP2pStart.setText("");
                        imageViewP2pStart.setVisibility(View.INVISIBLE);
                    }
                    // The marker is removed even when no heading is bound; true selects the start
                    // marker and false the finish marker.
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.removeP2PMarker(true)");
                }
            });
            // The colour is stored after the listener is set up, once per bind of the start image.
            p2pMarkerColorStart = hexColor;
        } else {
            // Finish mirrors start with the finish fields, the finish heading text and the false
            // flag.
            imageViewP2pFinish = image;
            imageViewP2pFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //set p2pid to null
                    p2pIdFinish = null;
                    //update top -> showmode
                    if (textViewP2pTextHeading != null) {
                        // Switching to finish mode makes the finish text active and start
                        // inactive, the reverse of the start click.
                        textViewP2pTextHeading.setText(p2pTextHeadingFinish);
                        p2pTextHeadingLabel.setTextStartActive(false);
                        p2pTextHeadingLabel.setTextFinishActive(true);
                        textViewP2pFinish.setText("");
                        imageViewP2pFinish.setVisibility(View.INVISIBLE);
                    }
                    //remove the finish marker
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.removeP2PMarker(false)");
                }
            });
            // Stored for the finish side, just as the start colour is stored above.
            p2pMarkerColorFinish = hexColor;
        }
    }
}
