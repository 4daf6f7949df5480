/*
 * Binds each clip's name, play label and check state to a row, and keeps that state on the list's
 * own objects, which the click handlers change in place before posting an event through
 * EventBusManager. A tap on the play label clears the play flag of every clip and then sets only
 * the tapped one, so after a tap at most that clip is playing. The check box only changes its own
 * clip and posts the new choice.
 */
package com.selravel.velberia.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.event.AudioPlayEvent;
import com.selravel.event.AudioSelectEvent;
import com.selravel.event.EventBusManager;
import com.selravel.velberia.entity.AudioAudition;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

/**
 * The clips of the voice survey. Tapping a clip plays it (one at a time) or stops it; its check box
 * selects it. Both go to AudioResearchActivity as events.
 */
public class AudioAuditionAdapter extends RecyclerView.Adapter<AudioAuditionAdapter.Holder> {
    private final ArrayList<AudioAudition> audioList;

    public AudioAuditionAdapter(ArrayList<AudioAudition> audioList) {
        this.audioList = audioList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_audition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AudioAudition audition = audioList.get(position);
        holder.tvName.setText(audition.audioName);
        holder.tvPlay.setText(audition.isPlay ? R.string.stop : R.string.play);
        holder.cbSelect.setChecked(audition.isCheck);
        holder.tvPlay.setOnClickListener(v -> {
            // Taken before the loop below clears every flag, the tapped clip's own included.
            // Example: clip A is playing and A is tapped, so play is false, A stays cleared and
            // "stop" is posted for A.
            boolean play = !audition.isPlay;
            for (AudioAudition other : audioList) {
                other.isPlay = false;
            }
            audition.isPlay = play;
            // Rebinds every row, not just this one, so a clip whose flag the loop cleared switches
            // its label back from stop to play.
            notifyDataSetChanged();
            EventBusManager.post(new AudioPlayEvent(play ? "play" : "stop", audition.audioName));
        });
        holder.cbSelect.setOnClickListener(v -> {
            // The check box has already toggled itself when the click arrives, so its state is
            // read rather than flipped again.
            audition.isCheck = holder.cbSelect.isChecked();
            EventBusManager.post(new AudioSelectEvent(audition.isCheck, audition.audioName));
        });
    }

    @Override
    public int getItemCount() {
        return audioList == null ? 0 : audioList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPlay;
        final CheckBox cbSelect;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPlay = itemView.findViewById(R.id.tv_play);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
