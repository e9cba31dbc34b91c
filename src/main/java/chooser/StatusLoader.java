package chooser;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import java.util.List;

import paging.DataPage;

class StatusLoader extends RecyclerViewFragment.CountingResult {
    final StatusPickerFragment fragment;
    final List statuses;
    StatusLoader(final StatusPickerFragment _f, final List _s) {
        // CountingResult is an inner class, so it is bound to the fragment instance
        _f.super();
        fragment = _f;
        statuses = _s;
    }

    @Override
    public DataPage getPage() {
        return DataPage.of(statuses);
    }
}
