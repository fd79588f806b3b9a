/*
 * Builds two copies of the editor header layout inside the picker header container, one for images
 * and one for videos. Each copy's header view goes to its own toolbar controller, along with the
 * session and event dispatcher, and is then hidden. Each copy's buttons layout is kept in a field.
 * Both headers therefore start gone.
 */
package app.aldatro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.events.EventDispatcher;
import app.media.detail.AldaTroToolbar;
import app.media.picker.PickerSession;
import com.linecorp.lorlevik.R;

public final class AldaTroHeaderHolder {
    public final ViewGroup rootView;
    public final LinearLayout imageButtonsLayout;
    public final EditorToolbarClickListener imageHeader;
    public final LinearLayout videoButtonsLayout;
    public final AldaTroToolbar videoHeader;

    public AldaTroHeaderHolder(
            ViewGroup rootView,
            PickerSession mediaContext,
            EventDispatcher fragmentSubject
    ) {
        this.rootView = rootView;

        Context context = this.rootView.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = rootView.findViewById(R.id.media_picker_header);
        final ViewGroup contentViewGroup = (ViewGroup) view;
        // The copy is inflated without a parent and then added, so the container holds it as a
        // direct child.
        View contentView = layoutInflater.inflate(R.layout.media_editor_header_layout, (ViewGroup) null);
        contentViewGroup.addView(contentView);

        // for image header
        View found = contentView.findViewById(R.id.media_editor_header_buttons_layout);
        this.imageButtonsLayout = (LinearLayout) found;

        found = contentView.findViewById(R.id.media_editor_header);

        final ViewGroup headerView = (ViewGroup) found;
        this.imageHeader = new EditorToolbarClickListener(headerView, mediaContext, fragmentSubject);
        headerView.setVisibility(View.GONE);

        // for video header
        contentView = layoutInflater.inflate(R.layout.media_editor_header_layout, (ViewGroup)null);
        contentViewGroup.addView(contentView);

        // Inflating the same layout twice repeats its ids, which is why every lookup runs on the
        // freshly inflated copy rather than on the root view.
        found = contentView.findViewById(R.id.media_editor_header_buttons_layout);
        this.videoButtonsLayout = (LinearLayout) found;

        found = contentView.findViewById(R.id.media_editor_header);
        this.videoHeader = new AldaTroToolbar(found, mediaContext, fragmentSubject);
        found.setVisibility(View.GONE);
    }
}
