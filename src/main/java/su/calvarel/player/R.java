package su.calvarel.player;

public final class R {

    public static final class attr {
        public static final int controller_layout_id = 2130968866;
        public static final int default_artwork = 2130968960;
        public static final int fastforward_increment = 2130969054;
        public static final int player_layout_id = 2130969471;
        public static final int resize_mode = 2130969513;
        public static final int rewind_increment = 2130969515;
        public static final int show_timeout = 2130969584;
        public static final int surface_type = 2130969639;
        public static final int use_artwork = 2130969809;
        public static final int use_controller = 2130969810;
    }

    public static final class dimen {
        public static final int exo_media_button_height = 2131165421;
        public static final int exo_media_button_width = 2131165422;
    }

    public static final class drawable {
        public static final int blue_active_bg = 2131230902;
        public static final int exo_controls_fastforward = 2131231075;
        public static final int exo_controls_next = 2131231076;
        public static final int exo_controls_pause = 2131231077;
        public static final int exo_controls_play = 2131231078;
        public static final int exo_controls_previous = 2131231079;
        public static final int exo_controls_rewind = 2131231080;
    }

    public static final class id {
        public static final int album_name = 2131296344;
        public static final int app_name = 2131296365;
        public static final int aspectRatioFrameLayout = 2131296372;
        public static final int exo_artwork = 2131296760;
        public static final int exo_content_frame = 2131296761;
        public static final int exo_controller_placeholder = 2131296762;
        public static final int exo_duration = 2131296763;
        public static final int exo_ffwd = 2131296764;
        public static final int exo_next = 2131296765;
        public static final int exo_overlay = 2131296766;
        public static final int exo_pause = 2131296767;
        public static final int exo_play = 2131296768;
        public static final int exo_position = 2131296769;
        public static final int exo_prev = 2131296770;
        public static final int exo_progress = 2131296771;
        public static final int exo_rew = 2131296772;
        public static final int exo_shutter = 2131296773;
        public static final int exo_subtitles = 2131296774;
        public static final int fill = 2131296785;
        public static final int fit = 2131296795;
        public static final int fixed_height = 2131296799;
        public static final int fixed_width = 2131296800;
        public static final int none = 2131297278;
        public static final int play_next = 2131297358;
        public static final int play_prev = 2131297360;
        public static final int play_progress = 2131297361;
        public static final int surface_view = 2131297622;
        public static final int texture_view = 2131297674;
        public static final int track_name = 2131297726;
        public static final int videoViewFallback = 2131297809;
        public static final int mediacontroller_progress = 2131297164;
        public static final int prev = 2131297393;
        public static final int ffwd = 2131296783;
        public static final int rew = 2131297452;
        public static final int next = 2131297273;
        public static final int play_pause = 2131297359;
        public static final int pause = 2131297339;
        public static final int time_current = 2131297691;
        public static final int time = 2131297687;
        public static final int fullscreen = 2131296821;
        public static final int surfaceView = 2131297621;
    }

    public static final class layout {
        public static final int exo_playback_control_view = 2131493028;
        public static final int exo_simple_player_view = 2131493029;
        public static final int notification_player_controls = 2131493220;
        public static final int video_player_controls = 2131493338;
        public static final int video_view_layout = 2131493339;
        public static final int video_view_layout_kindle = 2131493340;
    }

    public static final class string {
        public static final int app_name = 2131820586;
        public static final int exo_controls_fastforward_description = 2131820758;
        public static final int exo_controls_next_description = 2131820759;
        public static final int exo_controls_pause_description = 2131820760;
        public static final int exo_controls_play_description = 2131820761;
        public static final int exo_controls_previous_description = 2131820762;
        public static final int exo_controls_rewind_description = 2131820763;
        public static final int exo_controls_stop_description = 2131820764;
    }

    public static final class style {
        public static final int ExoMediaButton = 2131886337;
        public static final int ExoMediaButton_FastForward = 2131886338;
        public static final int ExoMediaButton_Next = 2131886339;
        public static final int ExoMediaButton_Pause = 2131886340;
        public static final int ExoMediaButton_Play = 2131886341;
        public static final int ExoMediaButton_Previous = 2131886342;
        public static final int ExoMediaButton_Rewind = 2131886343;
    }

    public static final class styleable {
        public static final int AspectRatioFrameLayout_resize_mode = 0;
        public static final int PlaybackControlView_controller_layout_id = 0;
        public static final int PlaybackControlView_fastforward_increment = 1;
        public static final int PlaybackControlView_rewind_increment = 2;
        public static final int PlaybackControlView_show_timeout = 3;
        public static final int SimpleExoPlayerView_controller_layout_id = 0;
        public static final int SimpleExoPlayerView_default_artwork = 1;
        public static final int SimpleExoPlayerView_fastforward_increment = 2;
        public static final int SimpleExoPlayerView_player_layout_id = 3;
        public static final int SimpleExoPlayerView_resize_mode = 4;
        public static final int SimpleExoPlayerView_rewind_increment = 5;
        public static final int SimpleExoPlayerView_show_timeout = 6;
        public static final int SimpleExoPlayerView_surface_type = 7;
        public static final int SimpleExoPlayerView_use_artwork = 8;
        public static final int SimpleExoPlayerView_use_controller = 9;
        public static final int[] AspectRatioFrameLayout = {R.attr.resize_mode};
        public static final int[] PlaybackControlView = {R.attr.controller_layout_id, R.attr.fastforward_increment, R.attr.rewind_increment, R.attr.show_timeout};
        public static final int[] SimpleExoPlayerView = {R.attr.controller_layout_id, R.attr.default_artwork, R.attr.fastforward_increment, R.attr.player_layout_id, R.attr.resize_mode, R.attr.rewind_increment, R.attr.show_timeout, R.attr.surface_type, R.attr.use_artwork, R.attr.use_controller};
    }
}
