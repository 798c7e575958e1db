package com.calrino.mygoal2;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int actionbar_background = 2131034139;
        public static int actionbar_title_text = 2131034140;
        public static int blue = 2131034147;
        public static int blue01 = 2131034148;
        public static int colorAccent = 2131034161;
        public static int colorPrimary = 2131034162;
        public static int colorPrimaryDark = 2131034163;
        public static int darkgreen = 2131034164;
        public static int dimgray = 2131034207;
        public static int gray = 2131034212;
        public static int gray01 = 2131034213;
        public static int green = 2131034214;
        public static int lightsalmon = 2131034217;
        public static int royalblue = 2131034853;
        public static int toolbar_bg = 2131034864;
        public static int toolbar_icon = 2131034865;
        public static int toolbar_title = 2131034866;
        public static int yellow = 2131034869;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int fab_margin = 2131099794;
    }

    public static final class drawable {
        private drawable() {}

        public static int battery24 = 2131165305;
        public static int button_design = 2131165314;
        public static int button_design2 = 2131165315;
        public static int button_design3 = 2131165316;
        public static int button_design4 = 2131165317;
        public static int button_design5 = 2131165318;
        public static int button_design6 = 2131165319;
        public static int gardient_title = 2131165325;
        public static int gradient1 = 2131165326;
        public static int gradient10 = 2131165327;
        public static int gradient2 = 2131165328;
        public static int gradient3 = 2131165329;
        public static int gradient4 = 2131165330;
        public static int gradient5 = 2131165331;
        public static int gradient7 = 2131165332;
        public static int gradient8 = 2131165333;
        public static int gradient9 = 2131165334;
        public static int ideas = 2131165347;
        public static int ideas2 = 2131165348;
        public static int imgbtn_calendar = 2131165349;
        public static int imgbtn_clear = 2131165350;
        public static int imgbtn_delete = 2131165351;
        public static int imgbtn_edit_add = 2131165352;
        public static int imgbtn_new_goal = 2131165353;
        public static int imgbtn_new_todo = 2131165354;
        public static int imgbtn_return1 = 2131165355;
        public static int imgbtn_task_list = 2131165356;
        public static int imgbtn_update = 2131165357;
        public static int memory24 = 2131165379;
        public static int subjects = 2131165430;
        public static int subjects2 = 2131165431;
        public static int text_border = 2131165433;
        public static int text_color = 2131165434;
    }

    public static final class id {
        private id() {}

        public static int LinearLayout1 = 2131230725;
        public static int LinearLayout2 = 2131230726;
        public static int LinearLayout3 = 2131230727;
        public static int ScrollView1 = 2131230735;
        public static int ScrollView2 = 2131230736;
        public static int action_add = 2131230773;
        public static int action_delete = 2131230783;
        public static int action_end = 2131230785;
        public static int button = 2131230816;
        public static int dataBase = 2131230848;
        public static int editDueDate = 2131230878;
        public static int editTask = 2131230879;
        public static int idea = 2131230920;
        public static int subject = 2131231114;
        public static int textView2 = 2131231138;
        public static int textView3 = 2131231139;
        public static int textViewGoalId = 2131231140;
        public static int textViewId = 2131231141;
        public static int textViewMsg = 2131231142;
        public static int toolbar = 2131231157;
        public static int txtGoalDate = 2131231169;
        public static int txtVewGoalNm = 2131231170;
        public static int upt = 2131231175;
    }

    public static final class layout {
        private layout() {}

        public static int activity_idea = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_subject = 2131427358;
        public static int content_idea = 2131427359;
        public static int content_main = 2131427360;
        public static int content_subject = 2131427361;
    }

    public static final class menu {
        private menu() {}

        public static int menu_idea = 2131558400;
        public static int menu_main = 2131558401;
        public static int menu_subject = 2131558402;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int calendar = 2131623936;
        public static int calendar0 = 2131623937;
        public static int clear = 2131623938;
        public static int clear0 = 2131623939;
        public static int delete = 2131623940;
        public static int delete0 = 2131623941;
        public static int edit_add = 2131623942;
        public static int edit_add0 = 2131623943;
        public static int edit_add2 = 2131623944;
        public static int ic_add_circle_outline_black_48dp = 2131623945;
        public static int ic_edit_black_48dp = 2131623946;
        public static int ic_launcher = 2131623947;
        public static int new_goal = 2131623948;
        public static int new_goal0 = 2131623949;
        public static int new_todo = 2131623950;
        public static int plus_192 = 2131623951;
        public static int return1 = 2131623952;
        public static int return10 = 2131623953;
        public static int swipe_right = 2131623954;
        public static int task_list = 2131623955;
        public static int task_list0 = 2131623956;
        public static int update = 2131623957;
        public static int update0 = 2131623958;
    }

    public static final class string {
        private string() {}

        public static int DateOfGoal = 2131755008;
        public static int DateOfTask = 2131755009;
        public static int DateSelect = 2131755010;
        public static int EditTask = 2131755011;
        public static int GoalList = 2131755012;
        public static int Task = 2131755013;
        public static int alart001 = 2131755041;
        public static int app_name = 2131755043;
        public static int btnMainAct = 2131755051;
        public static int btnTaskAct = 2131755052;
        public static int btn_end = 2131755053;
        public static int btn_subject_add = 2131755054;
        public static int confirm = 2131755059;
        public static int confirm001 = 2131755060;
        public static int delete = 2131755061;
        public static int goal = 2131755067;
        public static int gotoTaskList = 2131755068;
        public static int message001 = 2131755109;
        public static int message002 = 2131755110;
        public static int msg003 = 2131755111;
        public static int msg004 = 2131755112;
        public static int msg005 = 2131755113;
        public static int msg_del = 2131755114;
        public static int msg_done = 2131755115;
        public static int title_idea = 2131755190;
        public static int title_subject = 2131755191;
        public static int update = 2131755192;
        public static int updated = 2131755193;
    }

    public static final class style {
        private style() {}

        public static int ActionBar_TitleTextStyle = 2131820544;
        public static int AppTheme = 2131820554;
        public static int AppTheme_AppBarOverlay = 2131820555;
        public static int AppTheme_NoActionBar = 2131820556;
        public static int AppTheme_PopupOverlay = 2131820557;
        public static int ToolbarTitle = 2131821276;
    }
}
