// Stand-in for the colour picker preference library (net.margaritov.preference.colorpicker), which
// no registry here serves. A dialog that opens on a colour and lets the user change its hue,
// saturation and brightness (and its alpha when the alpha slider is shown) with sliders, with the
// old and the new colour side by side; OK hands the new colour to the listener.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final int mOldColor;
    private final float[] mHsv = new float[3];
    private int mAlpha;
    private boolean mAlphaSliderVisible;
    private OnColorChangedListener mListener;
    private View mNewColorPanel;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        mOldColor = initialColor;
        mAlpha = Color.alpha(initialColor);
        Color.colorToHSV(initialColor, mHsv);
    }

    /**
     * The alpha flag is only read when onCreate builds the sliders. In this stub it must therefore
     * be set before the dialog is first shown. The library's dialog passes it straight to its
     * picker view, where it also takes effect after showing.
     */
    public void setAlphaSliderVisible(boolean visible) {
        mAlphaSliderVisible = visible;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    private int currentColor() {
        return Color.HSVToColor(mAlpha, mHsv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        int panelHeight = padding * 3;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout panels = new LinearLayout(context);
        View oldColorPanel = new View(context);
        oldColorPanel.setBackgroundColor(mOldColor);
        mNewColorPanel = new View(context);
        mNewColorPanel.setBackgroundColor(currentColor());
        panels.addView(oldColorPanel, new LinearLayout.LayoutParams(0, panelHeight, 1f));
        panels.addView(mNewColorPanel, new LinearLayout.LayoutParams(0, panelHeight, 1f));
        root.addView(panels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addSlider(root, "H", 360, Math.round(mHsv[0]), new Setter() {
            @Override
            public void set(int value) {
                mHsv[0] = value;
            }
        });
        addSlider(root, "S", 100, Math.round(mHsv[1] * 100), new Setter() {
            @Override
            public void set(int value) {
                mHsv[1] = value / 100f;
            }
        });
        addSlider(root, "V", 100, Math.round(mHsv[2] * 100), new Setter() {
            @Override
            public void set(int value) {
                mHsv[2] = value / 100f;
            }
        });
        if (mAlphaSliderVisible) {
            addSlider(root, "A", 255, mAlpha, new Setter() {
                @Override
                public void set(int value) {
                    mAlpha = value;
                }
            });
        }

        // This stub reports the colour through an OK button. The library's dialog has no such
        // button: it reports the new colour when its new-colour panel is tapped, and a tap on the
        // old-colour panel only closes it.
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onColorChanged(currentColor());
                }
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private interface Setter {
        void set(int value);
    }

    private void addSlider(LinearLayout root, String label, int max, int value, final Setter setter) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setText(label);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                setter.set(progress);
                mNewColorPanel.setBackgroundColor(currentColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        row.addView(name);
        row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
