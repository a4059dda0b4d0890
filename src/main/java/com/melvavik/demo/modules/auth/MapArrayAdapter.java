/*
 * Backs a dropdown with a list of Field.Value entries. Labels for display and integer ids are kept
 * in parallel lists indexed by position, plus a map from id to position. Each constructor fills
 * ids, labels, the adapter's own items and positions in one pass, so index i names the same entry
 * everywhere. The first constructor expects Double ids. The second expects Integer ids and skips
 * any entry with another id type. getDropDownView draws rows from labels and reports clicks with
 * the entry's id, and getId and getItemId return that id for a position.
 */
package com.melvavik.demo.modules.auth;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.utils.SafeParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * is an adapter which holds id-text mapping
 */
public class MapArrayAdapter extends ArrayAdapter<String> {
    public static final String TAG = "Adapt[MapArr]";
    /**
     * Maps an entry's id to its index. If an id appears twice, only the last index is kept.
     */
    public HashMap<Integer, Integer> positions = new HashMap<>();
    public List<Integer> ids;
    public List<String> labels;
    public int layoutResId;
    public int tvId;

    public MapArrayAdapter(Context context, int resource, List<Field.Value> values) {
        super(context, resource);
        this.layoutResId = resource;
        ids = new ArrayList<>(values.size());
        labels = new ArrayList<>(values.size());
        int n = 0;
        for (Field.Value val : values) {
            // Ids must be Double here; any other type throws ClassCastException out of the
            // constructor. intValue truncates, so 3.7 is stored as 3.
            ids.add(((Double) val.getId()).intValue());
            labels.add((String) val.getValue());
            add((String) val.getValue());
            positions.put(((Double) val.getId()).intValue(), n++);
        }
    }


    public MapArrayAdapter(Context context, int layoutResId, int tvId, List<Field.Value> values) {
        super(context, layoutResId, tvId);
        this.layoutResId = layoutResId;
        this.tvId = tvId;
        ids = new ArrayList<>(values.size());
        labels = new ArrayList<>(values.size());
        int n = 0;
        for (Field.Value val : values) {
            try {
                ids.add(((Integer) val.getId()).intValue());
            } catch (ClassCastException e) {
                Log.e(TAG, "skip invalid ids " + values);
                // Skipping before labels and positions are touched keeps the parallel lists
                // aligned. Because n is not advanced, the next valid entry takes this slot.
                continue;
            }
            labels.add((String) val.getValue());
            add((String) val.getValue());
            positions.put(((Integer) val.getId()).intValue(), n++);
        }
    }


    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
        }

        // A tvId of 0, which the first constructor leaves in place, means the inflated row itself
        // is the TextView.
        TextView tv = tvId == 0 ? (TextView) convertView : convertView.findViewById(tvId);
        tv.setText(labels.get(position));
        final View row = convertView;

        // Row clicks go to the parent AdapterView's item-click listener, with the entry id as the
        // item id. For example, position 2 holding id 17 calls onItemClick(av, row, 2, 17).
        convertView.setOnClickListener(v -> {
            if (parent instanceof AdapterView) {
                AdapterView<MapArrayAdapter> av = (AdapterView<MapArrayAdapter>) parent;
                av.getOnItemClickListener().onItemClick(av, row, position, getId(position));
            }
        });
        return convertView;
    }

    public int getId(int position) {
        return ids.get(position);
    }

    /**
     * returns the position by the id
     *
     * @param id an id from {@link Field.Value#getId()}
     * @return the internal position
     */
    public int getItemPosById(Object id) {
        // Double ids are truncated and Integer ids used as they are for the map lookup. String ids
        // are first turned into an int by SafeParser.
        if (id instanceof Double)
            return positions.get(((Double) id).intValue());
        if (id instanceof Integer)
            return positions.get(((Integer) id));
        if (id instanceof String)
            return positions.get(SafeParser.parseInt((String) id, 0));

        // Any other id type ends here, and so does null, since null fails every instanceof check.
        throw new IllegalStateException("unsupported id type");
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

}
