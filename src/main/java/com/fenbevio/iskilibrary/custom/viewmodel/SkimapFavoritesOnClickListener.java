package com.fenbevio.iskilibrary.custom.viewmodel;

/**
 * The ski map favorites button: add the shown object, or remove it.
 */
public interface SkimapFavoritesOnClickListener {

    void onClick(boolean add);
}
