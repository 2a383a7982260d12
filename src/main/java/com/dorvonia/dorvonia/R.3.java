package com.dorvonia.dorvonia;

public final class R {
    public static final class layout {
        public static int layout_2131558903 = 2131558903;

        public static int layout_2131558904 = 2131558904;

        public static int layout_2131558905 = 2131558905;

        public static int layout_2131558906 = 2131558906;

        public static int layout_2131558907 = 2131558907;

        public static int layout_2131558908 = 2131558908;

        public static int layout_2131558909 = 2131558909;

        public static int layout_2131558910 = 2131558910;

        public static int layout_2131558911 = 2131558911;

        public static int layout_2131558912 = 2131558912;

        public static int layout_2131558913 = 2131558913;

        public static int layout_2131558914 = 2131558914;

        public static int layout_2131558915 = 2131558915;

        public static int layout_2131558916 = 2131558916;

        public static int layout_2131558917 = 2131558917;

        public static int layout_2131558918 = 2131558918;

        public static int layout_2131558919 = 2131558919;

        public static int layout_2131558920 = 2131558920;

        public static int layout_2131558921 = 2131558921;

        public static int layout_2131558922 = 2131558922;

        public static int layout_2131558923 = 2131558923;

        public static int layout_2131558924 = 2131558924;

        public static int layout_2131558925 = 2131558925;

        public static int layout_2131558926 = 2131558926;

        public static int layout_2131558927 = 2131558927;

        public static int layout_2131558928 = 2131558928;

        public static int layout_2131558929 = 2131558929;

        public static int layout_2131558930 = 2131558930;

        public static int layout_2131558931 = 2131558931;

        public static int layout_2131558932 = 2131558932;

        public static int layout_2131558933 = 2131558933;

        public static int layout_2131558934 = 2131558934;

        public static int layout_2131558935 = 2131558935;

        public static int layout_2131558936 = 2131558936;

        public static int layout_2131558937 = 2131558937;

        public static int layout_2131558938 = 2131558938;

        public static int layout_2131558939 = 2131558939;

        public static int layout_2131558940 = 2131558940;

        public static int layout_2131558941 = 2131558941;

        public static int layout_2131558942 = 2131558942;

        public static int layout_2131558943 = 2131558943;

        public static int layout_2131558944 = 2131558944;

        public static int layout_2131558945 = 2131558945;

        public static int layout_2131558946 = 2131558946;

        public static int layout_2131558947 = 2131558947;

        public static int layout_2131558948 = 2131558948;

        public static int layout_2131558949 = 2131558949;

        public static int layout_2131558950 = 2131558950;

        public static int layout_2131558951 = 2131558951;

        public static int layout_2131558952 = 2131558952;

        public static int layout_2131558953 = 2131558953;

        public static int layout_2131558954 = 2131558954;

        public static int layout_2131558955 = 2131558955;

        public static int layout_2131558956 = 2131558956;

        public static int layout_2131558957 = 2131558957;

        public static int layout_2131558958 = 2131558958;

        public static int layout_2131558959 = 2131558959;

        public static int layout_2131558960 = 2131558960;

        public static int layout_2131558961 = 2131558961;

        public static int layout_2131558962 = 2131558962;

        public static int layout_2131558963 = 2131558963;

        public static int layout_2131558964 = 2131558964;

        public static int layout_2131558965 = 2131558965;

        public static int layout_2131558966 = 2131558966;

        public static int layout_2131558967 = 2131558967;

        public static int layout_2131558968 = 2131558968;

        public static int layout_2131558969 = 2131558969;

        public static int layout_2131558970 = 2131558970;

        public static int layout_2131558971 = 2131558971;

        public static int layout_2131558972 = 2131558972;

        public static int layout_2131558973 = 2131558973;

        public static int layout_2131558974 = 2131558974;

        public static int layout_2131558975 = 2131558975;

        public static int layout_2131558976 = 2131558976;

        public static int layout_2131558977 = 2131558977;

        public static int layout_2131558978 = 2131558978;

        public static int layout_2131558979 = 2131558979;

        public static int layout_2131558980 = 2131558980;

        public static int layout_2131558981 = 2131558981;

        public static int layout_2131558982 = 2131558982;

        public static int layout_2131558983 = 2131558983;

        public static int layout_2131558984 = 2131558984;

        public static int layout_2131558985 = 2131558985;

        public static int layout_2131558986 = 2131558986;

        public static int layout_2131558987 = 2131558987;

        public static int layout_2131558988 = 2131558988;

        public static int layout_2131558989 = 2131558989;

        public static int layout_2131558990 = 2131558990;

        public static int layout_2131558991 = 2131558991;

        public static int layout_2131558992 = 2131558992;

        public static int layout_2131558993 = 2131558993;

        public static int layout_2131558994 = 2131558994;

        public static int layout_2131558995 = 2131558995;

        public static int layout_2131558996 = 2131558996;

        public static int layout_2131558997 = 2131558997;

        public static int layout_2131558998 = 2131558998;

        public static int layout_2131558999 = 2131558999;

        public static int layout_2131559000 = 2131559000;

        public static int layout_2131559001 = 2131559001;

        public static int layout_2131559002 = 2131559002;

        public static int layout_2131559003 = 2131559003;

        public static int layout_2131559004 = 2131559004;

        public static int layout_2131559005 = 2131559005;

        public static int layout_2131559006 = 2131559006;

        public static int layout_2131559007 = 2131559007;

        public static int layout_2131559008 = 2131559008;

        public static int layout_2131559009 = 2131559009;

        public static int layout_2131559010 = 2131559010;

        public static int layout_2131559011 = 2131559011;

        public static int layout_2131559012 = 2131559012;

        public static int layout_2131559013 = 2131559013;

        public static int layout_2131559014 = 2131559014;

        public static int layout_2131559015 = 2131559015;

        public static int layout_2131559016 = 2131559016;

        public static int layout_2131559017 = 2131559017;

        public static int layout_2131559018 = 2131559018;

        public static int layout_2131559019 = 2131559019;

        public static int layout_2131559020 = 2131559020;

        public static int layout_2131559021 = 2131559021;

        public static int layout_2131559022 = 2131559022;

        public static int layout_2131559023 = 2131559023;

        public static int layout_2131559024 = 2131559024;

        public static int layout_2131559025 = 2131559025;

        public static int layout_2131559026 = 2131559026;

        public static int layout_2131559027 = 2131559027;

        public static int layout_2131559028 = 2131559028;

        public static int layout_2131559029 = 2131559029;

        public static int layout_2131559030 = 2131559030;

        public static int layout_2131559031 = 2131559031;

        public static int layout_2131559032 = 2131559032;
    }
}
