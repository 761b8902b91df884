// Stand-in for vlayout's DelegateAdapter: the served vlayout 1.3.0 is built on android.support and
// can't take androidx views. It shows its sub-adapters one after another in a single RecyclerView:
// positions and view types are mapped to the sub-adapter that owns them, and the changes a
// sub-adapter notifies are passed on at that sub-adapter's offset.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A section of a DelegateAdapter; it can also be set on a RecyclerView on its own.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final List<Adapter> mAdapters = new ArrayList<>();
    // The combined view type n stands for sub-view type mTypeSubTypes[n] of mTypeAdapters[n];
    // types are numbered from 0 in the order they are first seen.
    private final List<Adapter> mTypeAdapters = new ArrayList<>();
    private final List<Integer> mTypeSubTypes = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    @SuppressWarnings("unchecked")
    public void addAdapter(Adapter adapter) {
        mAdapters.add(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int offset = offsetOf(adapter);
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
                }
            }
        });
        notifyItemRangeInserted(offsetOf(adapter), adapter.getItemCount());
    }

    private int offsetOf(Adapter adapter) {
        int offset = 0;
        for (Adapter section : mAdapters) {
            if (section == adapter) {
                return offset;
            }
            offset += section.getItemCount();
        }
        return offset;
    }

    /**
     * The index of the section that holds the position; the position within it is put in local[0].
     */
    private int findSection(int position, int[] local) {
        int offset = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < offset + count) {
                local[0] = position - offset;
                return i;
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", item count " + offset);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter section : mAdapters) {
            count += section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        Adapter section = mAdapters.get(findSection(position, local));
        int subType = section.getItemViewType(local[0]);
        for (int type = 0; type < mTypeAdapters.size(); type++) {
            if (mTypeAdapters.get(type) == section && mTypeSubTypes.get(type) == subType) {
                return type;
            }
        }
        mTypeAdapters.add(section);
        mTypeSubTypes.add(subType);
        return mTypeAdapters.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mTypeAdapters.get(viewType).onCreateViewHolder(parent, mTypeSubTypes.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        mAdapters.get(findSection(position, local)).onBindViewHolder(holder, local[0]);
    }
}
