/*
 * Lays out one horizontal guide row per EpgEntry, turning each programme into a block whose width
 * is proportional to its duration on a time axis running from startMillis to endMillis. Binding
 * converts programme times to milliseconds and drops those outside the window. It clips the rest,
 * inserts transparent gaps for uncovered time and adds a trailing gap up to endMillis, so blocks
 * sit at their time on the axis. Each row's scroll view is moved to the shared scrollOffset and
 * given a MultiActionCallback listener. Rows without usable programmes show one placeholder block
 * with a loading or no-data message.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import com.gecko.player.R;

import app.handler.CallbackHandler;
import app.welmetro.handlers.MultiActionCallback;

import androidx.recyclerview.widget.RecyclerView;

import model.EpgEntry;
import model.Program;

import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.utils.view.SyncHorizontalScrollView;

import views.ViewInflater;

public final class EpgTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final Context context;
    /**
     * Passed to FormatUtils for each programme's start and end text.
     */
    public final boolean use24HourFormat;

    /**
     * Axis scale; a 30-minute block at 4 px per minute is 120 px before the minimum width applies.
     */
    public final int pixelsPerMinute;
    public final int rowHeight;
    public final int minProgramWidth;

    public final CallbackHandler scrollListener;
    /**
     * Window bounds in milliseconds; programmes are clipped to them and gaps measured against
     * them.
     */
    public long startMillis;
    public long endMillis;

    /**
     * Only the row at this position shows its highlight.
     */
    public int selectedPosition = 0;
    /**
     * Horizontal offset applied to every row as it is bound.
     */
    public int scrollOffset = 0;

    public EpgTimelineAdapter(Context context, ArrayList<EpgEntry> items, boolean use24HourFormat,
                              int pixelsPerMinute, int minProgramWidth, int rowHeight,
                              long startMillis, long endMillis,
                              CallbackHandler scrollListener) {
        this.context = context;
        this.items = items;
        this.use24HourFormat = use24HourFormat;

        this.pixelsPerMinute = pixelsPerMinute;
        this.minProgramWidth = minProgramWidth;
        this.rowHeight = rowHeight;

        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.scrollListener = scrollListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgramRowViewHolder row = (ProgramRowViewHolder) holder;
        EpgEntry entry = (EpgEntry) items.get(position);

        row.selectedHighlight.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        SyncHorizontalScrollView programScroll = row.programScroll;
        // suppressScroll is raised only around this programmatic scrollTo and is lowered again
        // before the listener is attached.
        programScroll.suppressScroll = true;
        programScroll.scrollTo(scrollOffset, 0);
        programScroll.suppressScroll = false;

        programScroll.setScrollListener(new MultiActionCallback(this, 13));

        ViewGroup programContainer = row.programContainer;
        // A recycled row still holds the previous entry's blocks, so they are removed first.
        programContainer.removeAllViews();

        // The loading message appears only while the entry is loading and still has no programmes;
        // a loading entry that has programmes renders them.
        if (entry.loading && entry.programs.isEmpty()) {
            programContainer.addView(createProgramView(minProgramWidth, context.getString(R.string.epg_loading)));
            return;
        }

        if (entry.programs.isEmpty()) {
            programContainer.addView(createProgramView(minProgramWidth, context.getString(R.string.err_no_data_found)));
            return;
        }

        ArrayList programs = entry.programs;
        // cursorMillis marks the end of the last placed block; starting at the window start lets
        // the first gap be measured from the left edge.
        long cursorMillis = startMillis;
        int programCount = programs.size();
        for (int index = 0; index < programCount; index++) {
            Program program = (Program) programs.get(index);
            long programStartMillis;
            long programEndMillis;
            try {
                // A value of 10 digits or fewer is treated as seconds, so "600" becomes 600000 ms,
                // while longer values are taken as milliseconds. Unparsable text becomes 0 and is
                // dropped by the check below.
                programStartMillis = Long.parseLong(program.startTime);
                if (program.startTime.length() <= 10) programStartMillis *= 1000L;
            } catch (Exception e) {
                programStartMillis = 0;
            }
            try {
                programEndMillis = Long.parseLong(program.endTime);
                if (program.endTime.length() <= 10) programEndMillis *= 1000L;
            } catch (Exception e) {
                programEndMillis = 0;
            }
            // Ignore broken entries and anything fully outside the visible time range
            if (programStartMillis <= 0 || programEndMillis <= programStartMillis) continue;
            // Programmes that are only partly visible are kept; one ending exactly at startMillis
            // is dropped because its end is not after the window start.
            if (programEndMillis <= startMillis || programStartMillis >= endMillis) continue;

            // Fill the hole before this programme with an empty slot
            long actualStart = Math.max(programStartMillis, startMillis);
            // Clipping example: a 45-minute programme that starts 15 minutes before startMillis
            // becomes a 30-minute block at the left edge.
            long actualEnd = Math.min(programEndMillis, endMillis);

            // A gap is added only for a positive hole; a programme overlapping the previous one
            // starts right after it with no gap.
            if (actualStart > cursorMillis) {
                programContainer.addView(createGapView(gapToWidth(actualStart - cursorMillis)));
            }

            View view = LayoutInflater.from(context).inflate(R.layout.row_epg_timeline_program, programContainer, false);

            // Width comes from the clipped duration, and each block is followed by the same small
            // end margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(durationToWidth(actualEnd - actualStart), ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMarginEnd(getMarginPx());
            view.setLayoutParams(params);

            TextView title = view.findViewById(R.id.tv_program_title);
            TextView time = view.findViewById(R.id.tv_program_time);

            String decoded = EncrypterUtils.decodeBase64(program.title);
            title.setText(TextUtils.isEmpty(decoded) ? context.getString(R.string.err_no_data_found) : decoded);

            // The time label uses the raw strings, so a clipped block still shows the programme's
            // full times.
            time.setText(FormatUtils.getTimestamp(program.startTime, use24HourFormat) + " - " + FormatUtils.getTimestamp(program.endTime, use24HourFormat));

            long now = System.currentTimeMillis();
            // The "now" background uses the unclipped bounds, so a programme running now is marked
            // even if clipped.
            if (now >= programStartMillis && now < programEndMillis) {
                view.setBackgroundResource(R.drawable.bg_epg_now);
            }

            // Click and focus listeners carry the row position, not the programme's index within
            // the row.
            view.setOnClickListener(new ItemClickListener(this, position, 1));
            view.setOnFocusChangeListener(new FocusChangeListener(this, position));

            programContainer.addView(view);
            // Advancing to the clipped end lets the next gap or the trailing gap start where this
            // block ends.
            cursorMillis = actualEnd;
        }

        // Nothing survived the time-range filter — show the usual empty message instead
        if (programContainer.getChildCount() == 0) {
            programContainer.addView(createProgramView(minProgramWidth, context.getString(R.string.err_no_data_found)));
            return;
        }

        // The trailing gap carries the row on to the window end when the last block finishes
        // early.
        if (cursorMillis < endMillis) {
            programContainer.addView(createGapView(gapToWidth(endMillis - cursorMillis)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_epg_timeline, parent, false);
        return new ProgramRowViewHolder(view);
    }

    /**
     * Converts a duration to a pixel width on the shared time axis (never narrower than the
     * minimum programme width), used for programme blocks.
     */
    public int durationToWidth(long durationMillis) {
        // Durations under a minute count as one minute; 45 minutes at 4 px per minute gives 180
        // px, raised to minProgramWidth if smaller.
        long durationMinutes = Math.max(1, durationMillis / 60000L);
        int width = (int) (durationMinutes * pixelsPerMinute);
        return Math.max(minProgramWidth, width);
    }

    /**
     * Converts a gap duration to a pixel width on the shared time axis, with no minimum width.
     */
    private int gapToWidth(long durationMillis) {
        // Integer division drops partial minutes before scaling, so 90 seconds at 4 px per minute
        // gives 4 px and anything under a minute gives 0 px.
        return (int) (durationMillis / 60000L * pixelsPerMinute);
    }

    public View createProgramView(int widthPx, String message) {
        // Inflated without a parent, so the layout params are set here; the placeholder can take
        // neither focus nor clicks.
        View view = LayoutInflater.from(context).inflate(R.layout.row_epg_timeline_program, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginEnd(getMarginPx());
        view.setLayoutParams(params);

        TextView title = view.findViewById(R.id.tv_program_title);
        TextView time = view.findViewById(R.id.tv_program_time);

        title.setText(message);
        time.setText(context.getString(R.string.channels));

        view.setFocusable(false);
        view.setClickable(false);
        return view;
    }

    public int getMarginPx() {
        // 2 dp converted to pixels and rounded; at density 1.5 this is 3 px.
        return Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    public View createGapView(int widthPx) {
        View view = new View(context);
        // Gaps use rowHeight as a fixed height, while blocks match the parent's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, rowHeight);
        params.setMarginEnd(getMarginPx());
        view.setLayoutParams(params);
        view.setBackgroundColor(context.getColor(android.R.color.transparent));
        return view;
    }
}
