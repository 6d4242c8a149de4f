/*
 * Shows languages in a RecyclerView with at most one row highlighted, tracked as an index into the
 * adapter's own copy of the list. submitList replaces that copy, setSelectPosition picks a row by
 * language code, and a row click both reports the row's language to the optional itemClick
 * callback and moves the highlight there. Each bind writes the selected flag into the Language
 * model and sets the row's radio button and background. Every selection change triggers a full
 * redraw, so the previously highlighted row is cleared.
 */
package com.elvebex.universalremote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.databinding.ItemLanguageBinding;
import com.elvebex.universalremote.model.Language;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * The adapter owns this list; submitList copies the entries in, so the caller's list itself is
     * not retained.
     */
    private final List<Language> listLanguage = new ArrayList<>();
    /**
     * Holds the highlighted row index, or -1 for none. submitList does not adjust it, so after a
     * new list arrives the same index may point at a different language.
     */
    private int selectedPosition = -1;
    private Function1<? super Language, Unit> itemClick;

    public final Function1<Language, Unit> getItemClick() {
        return (Function1<Language, Unit>) this.itemClick;
    }

    public final void setItemClick(Function1<? super Language, Unit> function1) {
        this.itemClick = function1;
    }

    @Override
    public int getItemCount() {
        return this.listLanguage.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the row at selectedPosition binds as selected and every other row binds unselected,
        // which is how an old highlight disappears after a redraw.
        holder.bind(this.listLanguage.get(i), this.selectedPosition == i);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemLanguageBinding inflate = ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LanguageViewHolder(inflate);
    }

    /**
     * Searches linearly for the first language whose code equals the argument; for example, codes
     * [en, fr, de] with "fr" select index 1. With no match, model stays null and indexOf(null)
     * returns -1, clearing the selection as long as the list holds no null entries. No redraw is
     * requested here, so visible rows keep their old look until they are bound again.
     */
    public final void setSelectPosition(String codeLanguage) {
        Intrinsics.checkNotNullParameter(codeLanguage, "language");
        Iterator<Language> it = listLanguage.iterator();
        Language model;
        while (true) {
            if (!it.hasNext()) {
                model = null;
                break;
            }
            model = it.next();
            if (Intrinsics.areEqual(model.getCodeLanguage(), codeLanguage)) {
                break;
            }
        }
        this.selectedPosition = this.listLanguage.indexOf(model);
    }

    /**
     * The code of the selected language, or null when no row is selected; with setSelectPosition
     * it gives Kotlin callers the selectPosition property.
     */
    public final String getSelectPosition() {
        return selectedPosition >= 0 && selectedPosition < listLanguage.size() ? listLanguage.get(selectedPosition).getCodeLanguage() : null;
    }

    // Notifies the click listener and highlights the clicked row.
    public static void onItemViewClick(LanguageViewHolder languageViewHolder, LanguageAdapter languageAdapter, View view) {
        // The callback runs only once the holder has been bound and a callback is set. The
        // highlight below still moves even when no callback exists.
        if (languageViewHolder.getItem() != null && languageAdapter.getItemClick() != null) {
            Function1<Language, Unit> itemClick = languageAdapter.getItemClick();
            Intrinsics.checkNotNull(itemClick);
            Language item = languageViewHolder.getItem();
            Intrinsics.checkNotNull(item);
            itemClick.invoke(item);
        }
        int adapterPosition = languageViewHolder.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) when the holder is not currently tied to a
        // position, such as during removal. In that case the selection stays where it was.
        if (adapterPosition != -1) {
            languageAdapter.selectedPosition = adapterPosition;
            languageAdapter.notifyDataSetChanged();
        }
    }

    public final void submitList(List<Language> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        listLanguage.clear();
        listLanguage.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The holder is an inner, non-static class so it can pass the enclosing adapter to its click
     * listener. It keeps the last bound Language for click handling.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        private Language item;
        private final ImageView imgLanguage;
        private final RadioButton radioButtonLanguage;
        private final TextView tvLanguage;
        private final RelativeLayout view;

        public LanguageViewHolder(ItemLanguageBinding itemLanguageBinding) {
            super(itemLanguageBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemLanguageBinding, "itemView");
            TextView tvLanguage = itemLanguageBinding.tvLanguage;
            Intrinsics.checkNotNullExpressionValue(tvLanguage, "tvLanguage");
            this.tvLanguage = tvLanguage;
            ImageView imgLanguage = itemLanguageBinding.imgLanguage;
            Intrinsics.checkNotNullExpressionValue(imgLanguage, "imgLanguage");
            this.imgLanguage = imgLanguage;
            RadioButton radioButtonLanguage = itemLanguageBinding.radioButtonLanguage;
            Intrinsics.checkNotNullExpressionValue(radioButtonLanguage, "radioButtonLanguage");
            this.radioButtonLanguage = radioButtonLanguage;
            RelativeLayout root = itemLanguageBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.view = root;
            // The listener is attached once per holder, not on every bind. The click path reads
            // the holder's current item and adapter position when the click happens, so a recycled
            // holder reports the row it shows now.
            itemLanguageBinding.getRoot().setOnClickListener(new LanguageClickListener(this, 0, LanguageAdapter.this));
        }

        /** LanguageClickListener case 0's name for onItemViewClick. */
        public static void onLanguageClick(LanguageViewHolder languageViewHolder, LanguageAdapter languageAdapter, View view) {
            onItemViewClick(languageViewHolder, languageAdapter, view);
        }

        public final void bind(Language language, boolean isSelected) {
            Intrinsics.checkNotNullParameter(language, "item");
            this.item = language;
            this.tvLanguage.setText(language.getTitleLanguage());
            this.imgLanguage.setImageResource(language.getIcLanguage());
            // The flag is also written into the Language object itself, so the model mirrors the
            // last bind. The background choice below reads that flag back.
            language.setSelected(isSelected);
            this.radioButtonLanguage.setChecked(isSelected);
            if (language.isSelected()) {
                this.view.setBackgroundResource(R.drawable.border_item_language_select);
            } else {
                this.view.setBackgroundResource(R.drawable.border_item_language);
            }
        }

        public final Language getItem() {
            return this.item;
        }

        public final RelativeLayout getView() {
            return this.view;
        }

        public final void setItem(Language language) {
            this.item = language;
        }
    }
}
