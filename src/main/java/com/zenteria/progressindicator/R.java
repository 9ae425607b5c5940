package com.zenteria.progressindicator;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131099712;
        public static final int circleProgressCompleteEndGradient = 2131099732;
        public static final int circleProgressCompleteStartGradient = 2131099733;
        public static final int circleProgressIncompleteEndGradient = 2131099734;
        public static final int circleProgressIncompleteStartGradient = 2131099735;
        public static final int coral_blue = 2131099771;
        public static final int dark_blue = 2131099772;
        public static final int light_gray = 2131099817;
        public static final int text_gray = 2131100225;
        public static final int white = 2131100257;

        private color() {}
    }

    public static final class dimen {
        public static final int curvedTextPadding = 2131165306;
        public static final int curvedTextRadius = 2131165307;
        public static final int curvedTextViewTextSize = 2131165308;
        public static final int circleProgressRadius = 2131165280;
        public static final int circleProgressThickness = 2131165281;

        private dimen() {}
    }

    public static final class drawable {
        public static final int cardinal_bird = 2131230934;
        public static final int circle_progress_background = 2131230945;
        public static final int circle_progress_foreground = 2131230946;

        private drawable() {}
    }

    public static final class id {
        public static final int activity_cardinal_bird = 2131296355;
        public static final int circle_progress_bar = 2131296778;
        public static final int compliance_curved_text = 2131296800;
        public static final int compliance_layout = 2131296801;
        public static final int compliance_observations = 2131296802;
        public static final int compliance_observed_compliance = 2131296803;
        public static final int compliance_percentage = 2131296804;
        public static final int compliance_total_count = 2131296805;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2131492930;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131820577;
        public static final int content_description = 2131820634;
        public static final int curved_text_value = 2131820638;
        public static final int home_screen_observations = 2131820775;
        public static final int home_screen_observed_compliance = 2131820776;
        public static final int percent_value = 2131820894;
        public static final int total_observations = 2131821015;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2131886088;

        private style() {}
    }
}
