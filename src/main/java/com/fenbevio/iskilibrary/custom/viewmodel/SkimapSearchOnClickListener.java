package com.fenbevio.iskilibrary.custom.viewmodel;

import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;

/**
 * A tap on a ski map search result.
 */
public interface SkimapSearchOnClickListener {

    void onClick(SkimapSearchItem item);
}
