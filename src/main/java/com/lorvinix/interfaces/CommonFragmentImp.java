/*
 * Declares callbacks a fragment offers: refresh (plain or with a Bundle), carousel loading, change
 * notice, search reset and search close.
 */
package com.lorvinix.interfaces;

import android.os.Bundle;

public interface  CommonFragmentImp {

    void notifiedChanged();

    void loadCarousel();

    void refresh();

    void resetSearchText();

    void refresh(Bundle bundle);

    void closeSearch();
}
