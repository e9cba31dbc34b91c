/*
 * Turns a list of mixed row objects into RecyclerView rows by finding a RowType for each object's
 * class. getItemViewType returns the index of the matching RowType, trying the exact class first
 * and then each superclass. onCreateViewHolder uses that index to inflate the layout, builds the
 * view holder by reflection and fills its @Inject fields from the mapping's map. onBindViewHolder
 * passes the row object to the holder's bindData. An object with no mapping, a holder without the
 * expected public constructor or a missing required injection each end in a RuntimeException.
 */
package com.telvelix.dm_recyclerview.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.dm_recyclerview.vh.EmptyViewHolder;

import viewholder.DmViewHolder;
import inject.Inject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * This adapter contains a list of pojos and maps each pojo class to a ViewHolder.
 * It uses a 1-1 relation, that means that it will create a ViewHolder for each unit in the list.
 * For that we need to create a RowType mapping with the DataClass and its ViewHolder so the adapter can identify each row properly.
 * <code>
 *     adapter = new AdapterBuilder(data, Item.class)
 *     .addRowType(ItemGroup.class, ItemGroupViewHolder.class, R.layout.layout_group_list_item)
 *     .addRowType(Book.class, BookViewHolder.class, R.layout.layout_book_list_item)
 *     .build();
 * </code>
 */
public class MappingAdapter extends Adapter {

    /**
     * Log tag for the instantiation diagnostics.
     */
    private static final String TAG = "b";
    /**
     * Indexed by view type; the array is fixed when the adapter is built.
     */
    private final RowType[] rowTypes;

    /**
     * Package-private, so adapters are made through AdapterBuilder or other classes of this
     * package.
     */
    MappingAdapter(final List items, final Class dataClass, final RowType... aRowTypes) {
        super(items, dataClass);
        rowTypes = aRowTypes;
    }

    /**
     * Looks only at fields declared in the holder's own class, not inherited ones. A field is
     * filled when the map has a non-null value under its name; a null value counts as absent.
     * Absent values are skipped for optional fields and cause a throw for required ones. Since
     * this runs inside onCreateViewHolder's try block, that exception and any type mismatch from
     * field.set both end up wrapped by logAndThrowInstantiationError.
     */
    private void injectDependencies(final DmViewHolder dmViewHolder, final Map injections) {
        final Class vhClass = dmViewHolder.getClass();
        for (Field field : vhClass.getDeclaredFields()) {
            final Inject vhinject = field.getAnnotation(Inject.class);
            if (vhinject != null) {
                if (injections != null && injections.get(field.getName()) != null) {
                    // setAccessible lets private fields be written, such as rowSelection in
                    // SelectableTextViewHolder.
                    field.setAccessible(true);
                    final Object valueToSet = injections.get(field.getName());
                    try {
                        field.set(dmViewHolder, valueToSet);
                    } catch (IllegalAccessException illegalarg) {
                        throw new RuntimeException("cannot inject as argument the object " + valueToSet + " in the  field "
                                + field.getName(), illegalarg);
                    }
                } else if (vhinject.required()){
                    throw new RuntimeException("Field " + field.getName() + " for " + vhClass.getSimpleName()
                            + "  is  annotated with @VhInject but the object to set was not found in the injections map!!");
                }
            }
        }

    }

    /**
     * Always throws. The message lists every RowType through its toString and the class names of
     * all items, to show which class lacks a mapping.
     */
    private void throwMappingNotFound(final Object item) {
        StringBuilder mappingBuilder = new StringBuilder();
        for (RowType rowType : rowTypes) {
            mappingBuilder.append(rowType);
        }
        StringBuilder dataBuilder = new StringBuilder();
        if (getItems() != null && !getItems().isEmpty()) {
            for (Object obj : getItems()) {
                dataBuilder.append(obj.getClass().getName());
                dataBuilder.append(' ');
            }
        }
        throw new RuntimeException("Error in adapter for dataClass " + getDataClass() + ", mapping for object " + item + " not found. Mapping:  " +
                mappingBuilder + ". Data: " + dataBuilder);
    }

    /**
     * Logs the exception and its cause, then every public and declared constructor of the holder
     * class so a wrong constructor signature can be spotted in the log. It always ends by
     * throwing.
     */
    private void logAndThrowInstantiationError(Exception e, RowType mapping) {
        Log.e(TAG, e.getMessage(), e);
        if (e.getCause() != null) {
            Log.e(TAG, e.getCause().getMessage(), e.getCause());
        }
        Constructor[] viewHoldersConstructorsPublic = mapping.getViewHolderClass().getConstructors();
        for(Constructor ctr : viewHoldersConstructorsPublic) {
            Log.i(TAG,"constuctor: " + ctr);
        }
        viewHoldersConstructorsPublic = mapping.getViewHolderClass().getDeclaredConstructors();
        for(Constructor ctr : viewHoldersConstructorsPublic) {
            Log.i(TAG,"declared constructor: " + ctr);
        }

        throw new RuntimeException("Cannot instantiate viewholder : " + mapping.getViewHolderClass(), e);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the index produced by getItemViewType, so it points into rowTypes. A RowType
        // without a view holder class gets an EmptyViewHolder.
        final MappingAdapter.RowType mapping = rowTypes[viewType];
        int layoutId = 0;
        if (mapping.getLayoutId() != 0) {
            layoutId = mapping.getLayoutId();
        }

        // attachToRoot is false because RecyclerView adds the row view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        DmViewHolder returnValue;
        if (mapping.getViewHolderClass() == null) {
            returnValue = new EmptyViewHolder(view);
        } else {
            returnValue = null;
            try {
                // Clickable holders need a public (View, OnItemClickListener, OnItemClickListener)
                // constructor and others a public (View) one, since getConstructor finds only
                // public constructors. Any failure here, injection included, is logged and
                // rethrown, so this branch never returns null.
                if (DmClickableViewHolder.class.isAssignableFrom(mapping.getViewHolderClass())) {
                    final Class[] classesConstructor = new Class[]{View.class, Adapter.OnItemClickListener.class, Adapter.OnItemClickListener.class};
                    // Net effect of the two getters: the builder's click listener arrives as the
                    // second constructor argument and the long-click listener as the third.
                    Constructor constructor = mapping.getViewHolderClass().getConstructor(classesConstructor);
                    //getLongClickListener() holds the click listener and getClickListener() the long click one
                    returnValue = (DmViewHolder) constructor.newInstance(view, mapping.getLongClickListener(), mapping.getClickListener());
                   
                } else {
                    final Class[] classesConstructor = new Class[]{View.class};
                    Constructor cons = mapping.getViewHolderClass().getConstructor(classesConstructor);
                    returnValue = (DmViewHolder) cons.newInstance(view);
                }
                injectDependencies(returnValue, mapping.getInjections());
            } catch (Exception e) {
                logAndThrowInstantiationError(e, mapping);
            }
        }

        return returnValue;
    }

    /**
     * Tries an exact class match first, then walks up the superclass chain. With only Book mapped,
     * a SpecialBook extending Book gets Book's index. Interfaces are not checked, and within each
     * step the first matching RowType wins.
     */
    @Override
    public int getItemViewType(int position) {
        final Class objectClass = getItems().get(position).getClass();
        int index = 0;
        for (RowType rowtype : rowTypes) {
            if (rowtype.getRowClass().equals(objectClass)) {
                return index;
            }
            ++index;
        }

        //===> a row without a mapping of its own takes the mapping of its nearest mapped superclass
        for (Class rowClass = objectClass.getSuperclass(); rowClass != null; rowClass = rowClass.getSuperclass()) {
            index = 0;
            for (RowType rowtype : rowTypes) {
                if (rowtype.getRowClass().equals(rowClass)) {
                    return index;
                }
                ++index;
            }
        }

        // throwMappingNotFound always throws, so -1 is never returned.
        throwMappingNotFound(objectClass);
        return -1;
    }

    /**
     * Every holder comes from onCreateViewHolder and is a DmViewHolder, so the cast holds; the
     * holder receives the raw item at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DmViewHolder vh = (DmViewHolder) holder;
        vh.bindData(getItems().get(position));
    }

    /**
     * Mapping.
     */
    public static class RowType {

        private final Class rowClass;
        private final Class viewHolderClass;
        private final int layoutId;
        private final Adapter.OnItemClickListener clickListener;
        private final Map injections;
        private final Adapter.OnItemClickListener longClickListener;

        /**
         * Leaves the long-click listener null.
         */
        RowType(Class rowClass, Class viewHolder, int layoutId, final Adapter.OnItemClickListener listener, Map injections) {
            this.rowClass = rowClass;
            this.viewHolderClass = viewHolder;
            this.layoutId = layoutId;
            this.clickListener = listener;
            this.injections = injections;
            this.longClickListener = null;
        }

        RowType(Class rowClass, Class viewHolder, int layoutId, final Adapter.OnItemClickListener listener,
                final Adapter.OnItemClickListener listenerLong, Map injections) {
            this.rowClass = rowClass;
            this.viewHolderClass = viewHolder;
            this.layoutId = layoutId;
            this.clickListener = listener;
            this.injections = injections;
            this.longClickListener = listenerLong;
        }

        public Map getInjections() {
            return injections;
        }

        int getLayoutId() {
            return layoutId;
        }

        /**
         * Returns the longClickListener field, which is null unless the six-argument constructor
         * was used.
         */
        public Adapter.OnItemClickListener getClickListener() {
            return longClickListener;
        }

        /**
         * Returns the clickListener field.
         */
        Adapter.OnItemClickListener getLongClickListener() {
            return clickListener;
        }

        Class getRowClass() {
            return rowClass;
        }

        Class getViewHolderClass() {
            return viewHolderClass;
        }

        /**
         * Used by throwMappingNotFound to list the mappings in its error message.
         */
        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append("RowType{");
            builder.append("rowClass=");
            builder.append(rowClass);
            builder.append(", viewHolder=");
            builder.append(viewHolderClass);
            builder.append(", layoutId=");
            builder.append(layoutId);
            builder.append(", recyclerViewOnItemClickListener=");
            builder.append(clickListener);
            builder.append(", listenerLong=");
            builder.append(longClickListener);
            builder.append(", injections=");
            builder.append(injections);
            builder.append('}');
            return builder.toString();
        }
    }
}
