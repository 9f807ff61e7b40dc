package com.fenbevio.iskilibrary.model;

import java.util.HashMap;

/**
 * What a tap opens: the type names the screen, the URL its data. DispatchModule turns it into an
 * Intent.
 */
public class Dispatch {
    private String type;
    private String url;
    private String method;
    private com.google.gson.JsonElement body;
    private String listId;
    private boolean sendLoginData;
    private String imageUrl;
    private String text;
    private String statisticType;
    private String fileName;
    private String searchText;
    private Login login;
    private HashMap<String, String> parameters;
    private boolean permissionGranted;
    private String textPlaceholderReplaced;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getMethod() {
        return method;
    }

    /**
     * The body as the data give it, an object or a text.
     */
    public com.google.gson.JsonElement getBody() {
        return body;
    }

    public String getListId() {
        return listId;
    }

    public boolean getSendLoginData() {
        return sendLoginData;
    }

    /**
     * The image a share dispatch sends along.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSearchText() {
        return searchText;
    }

    public Login getLogin() {
        return login;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public String getTextPlaceholderReplaced() {
        return textPlaceholderReplaced;
    }

    public String getStatisticType() {
        return statisticType;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    /**
     * The text with the IM_USER placeholders replaced; the text itself is kept as it came.
     */
    public void setTextPlaceholderReplaced(String textPlaceholderReplaced) {
        this.textPlaceholderReplaced = textPlaceholderReplaced;
    }
}
