/*
 * Shows a list of Cast entries in a RecyclerView, one item_cast_device row per entry with a name
 * and an image. onBindViewHolder fills each row from the entry's two components and attaches a
 * click listener built with this adapter and the entry's name. handleItemClick is the public
 * static entry into dispatchItemClick, which forwards the name to the single OnItemClickListener
 * set through setOnItemClickListener and does nothing while none is set.
 */
package com.elvebex.universalremote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.model.Cast;

import java.util.List;

public final class CastAdapter extends RecyclerView.Adapter<CastAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; whoever changes this list must notify the adapter, since
     * nothing here does.
     */
    private final List<Cast> mData;
    private final Context context;
    private OnItemClickListener listener;

    public CastAdapter(List<Cast> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve.
        View view = inflater.inflate(R.layout.item_cast_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Cast cast = mData.get(position);
        // component1 is the entry's name and component2 its drawable resource id.
        String name = cast.component1();
        int imgCast = cast.component2();
        holder.getTvCast().setText(name);
        holder.getImgCast().setImageResource(imgCast);
        // A new listener is made on every bind, so a recycled row reports the name of the entry
        // currently bound to it.
        holder.getLinerCast().setOnClickListener(new MultiActionClickListener(this, 0, name));
    }

    /**
     * Reads the listener at click time, so one set after binding still gets clicks; the view
     * argument is unused.
     */
    private static final void dispatchItemClick(CastAdapter this$0, String name, View view) {
        OnItemClickListener listener = this$0.listener;
        if (listener != null) {
            listener.onItemClick(name);
        }
    }

    /**
     * Static entry point for the item click listener.
     */
    public static void handleItemClick(CastAdapter owner, String clickedId,
            View view) {
        dispatchItemClick(owner, clickedId, view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCast;
        private TextView tvCast;
        private ConstraintLayout linerCast;

        /**
         * Finds the three child views once per row so binding does not repeat the lookups; each
         * cast fails if the layout id holds another view type.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.img_cast);
            this.imgCast = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_cast);
            this.tvCast = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.liner_cast);
            this.linerCast = (ConstraintLayout) findViewById3;
        }

        public final ImageView getImgCast() {
            return imgCast;
        }

        public final void setImgCast(ImageView imageView) {
            imgCast = imageView;
        }

        public final TextView getTvCast() {
            return tvCast;
        }

        public final void setTvCast(TextView textView) {
            tvCast = textView;
        }

        public final ConstraintLayout getLinerCast() {
            return linerCast;
        }

        public final void setLinerCast(ConstraintLayout constraintLayout) {
            linerCast = constraintLayout;
        }
    }

    // Listener interface for item click events
    public interface OnItemClickListener {
        void onItemClick(String tag);
    }


    public final Context getContext() {
        return context;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
