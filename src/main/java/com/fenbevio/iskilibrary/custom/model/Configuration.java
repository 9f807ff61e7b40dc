/*
 * Settings for one screen: navigation and initial dispatch, search options and URL, access key
 * handling, background image, pop-over, map favourite, bottom slide panel and its limits, a web
 * view URL, and a peer-to-peer submit button and user location row. Every getter returns its field
 * unchanged except the p2p submit button one, which attaches the button's dispatch before
 * returning it.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

public class Configuration {



    private Navigation navigation;
    public Navigation getNavigation(){
        return navigation;
    }

    private boolean navigationBarHidden;
    /**
     * Like the other boolean flags here, this reads false unless the data sets it.
     */
    public boolean getNavigationBarHidden(){
        return navigationBarHidden;
    }

    private boolean search;
    public boolean getSearch(){
        return search;
    }

    private String searchUrl;
    public String getSearchUrl(){
        return searchUrl;
    }

    private String searchHint;
    public String getSearchHint(){
        return searchHint;
    }

    private InitialDispatch initialDispatch;
    public InitialDispatch getInitialDispatch(){
        return initialDispatch;
    }

    private boolean skimapSearch;
    public boolean getSkimapSearch(){
        return skimapSearch;
    }

    private AccessKeyView accessKeyView;
    public AccessKeyView getAccessKeyView(){
        return accessKeyView;
    }

    private String accessKeyId;
    public String getAccessKeyId(){
        return accessKeyId;
    }

    private Image imageBackground;
    public Image getImageBackground(){
        return imageBackground;
    }

    private PopOver popOver;
    public PopOver getPopOver(){
        return popOver;
    }

    private boolean removeAccessKeyId;
    public boolean getRemoveAccessKeyId(){
        return removeAccessKeyId;
    }

    private boolean logout;
    public boolean getLogout(){
        return logout;
    }

    private Button p2pSubmitButton;
    /**
     * Each call overwrites the button's navigation dispatch with a fresh one typed "p2pSubmit", so
     * any dispatch the button already had is replaced and callers always see that type; returns
     * null when no button is set.
     */
    public Button getP2pSubmitButton(){
        if (p2pSubmitButton!=null){
            NavigationDispatch nd = new NavigationDispatch();
            nd.setType("p2pSubmit");
            p2pSubmitButton.setNavigationDispatch(nd);
        }
        return p2pSubmitButton;
    }

    private ItemMultiline p2pUserLocation;
    public ItemMultiline getP2pUserLocation(){
        return p2pUserLocation;
    }

    private SlideInPanel slideInPanelBottom;
    public SlideInPanel getSlideInPanelBottom(){
        return slideInPanelBottom;
    }

    private String webViewUrl;
    public String getWebViewUrl(){
        return webViewUrl;
    }

    private SlideLimits slideLimits;
    public SlideLimits getSlideLimits(){return slideLimits;}

    private MapFavorite mapFavorite;
    public MapFavorite getMapFavorite(){return mapFavorite;}

}
