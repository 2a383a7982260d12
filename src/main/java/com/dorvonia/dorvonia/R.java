package com.dorvonia.dorvonia;

// This file is the R class, which holds resource identifiers: the anim, animator, color, dimen,
// layout, mipmap, raw, string, style, xml, id and drawable resource groups.
public final class R {
  private R() {}

  public static final class anim {
    public static int anim_fade_in=0x7f01000d;
    public static int anim_fade_out=0x7f01000e;
    public static int down_in=0x7f01001f;
    public static int down_out=0x7f010020;
    public static int rotate_anim=0x7f010027;
    public static int scale1=0x7f010028;
    public static int scale2=0x7f010029;
    public static int scale_down=0x7f01002a;
    public static int scale_up=0x7f01002b;
    public static int up_in=0x7f010033;
    public static int up_out=0x7f010034;

    private anim() {}
  }

  public static final class animator {
    public static int scale_animator=0x7f020020;

    private animator() {}
  }

  public static final class color {
    public static int black=0x7f06003f;
    public static int ic_launcher_background=0x7f060095;
    public static int progress_bar_color=0x7f0602af;
    public static int purple_200=0x7f0602b0;
    public static int purple_500=0x7f0602b1;
    public static int purple_700=0x7f0602b2;
    public static int teal_200=0x7f0602c0;
    public static int teal_700=0x7f0602c1;
    public static int white=0x7f0602fd;

    private color() {}
  }

  public static final class dimen {
    public static int card_common_margin_left=0x7f070080;
    public static int dp_0=0x7f0700c3;
    public static int dp_0_1=0x7f0700c4;
    public static int dp_0_5=0x7f0700c5;
    public static int dp_1=0x7f0700c6;
    public static int dp_10=0x7f0700c7;
    public static int dp_100=0x7f0700c8;
    public static int dp_101=0x7f0700c9;
    public static int dp_102=0x7f0700ca;
    public static int dp_103=0x7f0700cb;
    public static int dp_104=0x7f0700cc;
    public static int dp_104_5=0x7f0700cd;
    public static int dp_105=0x7f0700ce;
    public static int dp_106=0x7f0700cf;
    public static int dp_107=0x7f0700d0;
    public static int dp_108=0x7f0700d1;
    public static int dp_109=0x7f0700d2;
    public static int dp_11=0x7f0700d3;
    public static int dp_110=0x7f0700d4;
    public static int dp_111=0x7f0700d5;
    public static int dp_112=0x7f0700d6;
    public static int dp_113=0x7f0700d7;
    public static int dp_114=0x7f0700d8;
    public static int dp_115=0x7f0700d9;
    public static int dp_116=0x7f0700da;
    public static int dp_117=0x7f0700db;
    public static int dp_1174=0x7f0700dc;
    public static int dp_118=0x7f0700dd;
    public static int dp_1180=0x7f0700de;
    public static int dp_119=0x7f0700df;
    public static int dp_12=0x7f0700e0;
    public static int dp_120=0x7f0700e1;
    public static int dp_121=0x7f0700e2;
    public static int dp_122=0x7f0700e3;
    public static int dp_123=0x7f0700e4;
    public static int dp_124=0x7f0700e5;
    public static int dp_125=0x7f0700e6;
    public static int dp_126=0x7f0700e7;
    public static int dp_127=0x7f0700e8;
    public static int dp_128=0x7f0700e9;
    public static int dp_129=0x7f0700ea;
    public static int dp_13=0x7f0700eb;
    public static int dp_130=0x7f0700ec;
    public static int dp_131=0x7f0700ed;
    public static int dp_132=0x7f0700ee;
    public static int dp_133=0x7f0700ef;
    public static int dp_134=0x7f0700f0;
    public static int dp_134_5=0x7f0700f1;
    public static int dp_135=0x7f0700f2;
    public static int dp_136=0x7f0700f3;
    public static int dp_137=0x7f0700f4;
    public static int dp_138=0x7f0700f5;
    public static int dp_139=0x7f0700f6;
    public static int dp_14=0x7f0700f7;
    public static int dp_140=0x7f0700f8;
    public static int dp_141=0x7f0700f9;
    public static int dp_142=0x7f0700fa;
    public static int dp_143=0x7f0700fb;
    public static int dp_144=0x7f0700fc;
    public static int dp_145=0x7f0700fd;
    public static int dp_146=0x7f0700fe;
    public static int dp_147=0x7f0700ff;
    public static int dp_148=0x7f070100;
    public static int dp_149=0x7f070101;
    public static int dp_15=0x7f070102;
    public static int dp_150=0x7f070103;
    public static int dp_151=0x7f070104;
    public static int dp_152=0x7f070105;
    public static int dp_153=0x7f070106;
    public static int dp_154=0x7f070107;
    public static int dp_155=0x7f070108;
    public static int dp_156=0x7f070109;
    public static int dp_157=0x7f07010a;
    public static int dp_158=0x7f07010b;
    public static int dp_159=0x7f07010c;
    public static int dp_16=0x7f07010d;
    public static int dp_160=0x7f07010e;
    public static int dp_161=0x7f07010f;
    public static int dp_162=0x7f070110;
    public static int dp_163=0x7f070111;
    public static int dp_164=0x7f070112;
    public static int dp_165=0x7f070113;
    public static int dp_166=0x7f070114;
    public static int dp_167=0x7f070115;
    public static int dp_168=0x7f070116;
    public static int dp_169=0x7f070117;
    public static int dp_17=0x7f070118;
    public static int dp_170=0x7f070119;
    public static int dp_171=0x7f07011a;
    public static int dp_172=0x7f07011b;
    public static int dp_173=0x7f07011c;
    public static int dp_174=0x7f07011d;
    public static int dp_175=0x7f07011e;
    public static int dp_176=0x7f07011f;
    public static int dp_177=0x7f070120;
    public static int dp_178=0x7f070121;
    public static int dp_179=0x7f070122;
    public static int dp_18=0x7f070123;
    public static int dp_180=0x7f070124;
    public static int dp_181=0x7f070125;
    public static int dp_182=0x7f070126;
    public static int dp_183=0x7f070127;
    public static int dp_184=0x7f070128;
    public static int dp_185=0x7f070129;
    public static int dp_186=0x7f07012a;
    public static int dp_187=0x7f07012b;
    public static int dp_188=0x7f07012c;
    public static int dp_189=0x7f07012d;
    public static int dp_19=0x7f07012e;
    public static int dp_190=0x7f07012f;
    public static int dp_191=0x7f070130;
    public static int dp_191_25=0x7f070131;
    public static int dp_192=0x7f070132;
    public static int dp_193=0x7f070133;
    public static int dp_194=0x7f070134;
    public static int dp_195=0x7f070135;
    public static int dp_196=0x7f070136;
    public static int dp_197=0x7f070137;
    public static int dp_198=0x7f070138;
    public static int dp_199=0x7f070139;
    public static int dp_1_5=0x7f07013a;
    public static int dp_2=0x7f07013b;
    public static int dp_20=0x7f07013c;
    public static int dp_200=0x7f07013d;
    public static int dp_201=0x7f07013e;
    public static int dp_202=0x7f07013f;
    public static int dp_203=0x7f070140;
    public static int dp_204=0x7f070141;
    public static int dp_205=0x7f070142;
    public static int dp_206=0x7f070143;
    public static int dp_207=0x7f070144;
    public static int dp_208=0x7f070145;
    public static int dp_209=0x7f070146;
    public static int dp_21=0x7f070147;
    public static int dp_210=0x7f070148;
    public static int dp_211=0x7f070149;
    public static int dp_212=0x7f07014a;
    public static int dp_213=0x7f07014b;
    public static int dp_214=0x7f07014c;
    public static int dp_215=0x7f07014d;
    public static int dp_216=0x7f07014e;
    public static int dp_217=0x7f07014f;
    public static int dp_218=0x7f070150;
    public static int dp_219=0x7f070151;
    public static int dp_22=0x7f070152;
    public static int dp_220=0x7f070153;
    public static int dp_221=0x7f070154;
    public static int dp_222=0x7f070155;
    public static int dp_223=0x7f070156;
    public static int dp_224=0x7f070157;
    public static int dp_225=0x7f070158;
    public static int dp_226=0x7f070159;
    public static int dp_227=0x7f07015a;
    public static int dp_228=0x7f07015b;
    public static int dp_229=0x7f07015c;
    public static int dp_22_5=0x7f07015d;
    public static int dp_23=0x7f07015e;
    public static int dp_230=0x7f07015f;
    public static int dp_231=0x7f070160;
    public static int dp_232=0x7f070161;
    public static int dp_233=0x7f070162;
    public static int dp_234=0x7f070163;
    public static int dp_235=0x7f070164;
    public static int dp_236=0x7f070165;
    public static int dp_237=0x7f070166;
    public static int dp_238=0x7f070167;
    public static int dp_239=0x7f070168;
    public static int dp_24=0x7f070169;
    public static int dp_240=0x7f07016a;
    public static int dp_241=0x7f07016b;
    public static int dp_242=0x7f07016c;
    public static int dp_243=0x7f07016d;
    public static int dp_244=0x7f07016e;
    public static int dp_245=0x7f07016f;
    public static int dp_246=0x7f070170;
    public static int dp_247=0x7f070171;
    public static int dp_248=0x7f070172;
    public static int dp_249=0x7f070173;
    public static int dp_25=0x7f070174;
    public static int dp_250=0x7f070175;
    public static int dp_251=0x7f070176;
    public static int dp_252=0x7f070177;
    public static int dp_253=0x7f070178;
    public static int dp_254=0x7f070179;
    public static int dp_255=0x7f07017a;
    public static int dp_256=0x7f07017b;
    public static int dp_257=0x7f07017c;
    public static int dp_258=0x7f07017d;
    public static int dp_259=0x7f07017e;
    public static int dp_26=0x7f07017f;
    public static int dp_260=0x7f070180;
    public static int dp_261=0x7f070181;
    public static int dp_262=0x7f070182;
    public static int dp_263=0x7f070183;
    public static int dp_264=0x7f070184;
    public static int dp_265=0x7f070185;
    public static int dp_266=0x7f070186;
    public static int dp_267=0x7f070187;
    public static int dp_268=0x7f070188;
    public static int dp_269=0x7f070189;
    public static int dp_27=0x7f07018a;
    public static int dp_270=0x7f07018b;
    public static int dp_271=0x7f07018c;
    public static int dp_272=0x7f07018d;
    public static int dp_273=0x7f07018e;
    public static int dp_274=0x7f07018f;
    public static int dp_275=0x7f070190;
    public static int dp_276=0x7f070191;
    public static int dp_277=0x7f070192;
    public static int dp_278=0x7f070193;
    public static int dp_279=0x7f070194;
    public static int dp_28=0x7f070195;
    public static int dp_280=0x7f070196;
    public static int dp_281=0x7f070197;
    public static int dp_282=0x7f070198;
    public static int dp_283=0x7f070199;
    public static int dp_284=0x7f07019a;
    public static int dp_285=0x7f07019b;
    public static int dp_286=0x7f07019c;
    public static int dp_287=0x7f07019d;
    public static int dp_288=0x7f07019e;
    public static int dp_289=0x7f07019f;
    public static int dp_29=0x7f0701a0;
    public static int dp_290=0x7f0701a1;
    public static int dp_291=0x7f0701a2;
    public static int dp_292=0x7f0701a3;
    public static int dp_293=0x7f0701a4;
    public static int dp_294=0x7f0701a5;
    public static int dp_295=0x7f0701a6;
    public static int dp_296=0x7f0701a7;
    public static int dp_297=0x7f0701a8;
    public static int dp_298=0x7f0701a9;
    public static int dp_299=0x7f0701aa;
    public static int dp_2_5=0x7f0701ab;
    public static int dp_3=0x7f0701ac;
    public static int dp_30=0x7f0701ad;
    public static int dp_300=0x7f0701ae;
    public static int dp_301=0x7f0701af;
    public static int dp_302=0x7f0701b0;
    public static int dp_303=0x7f0701b1;
    public static int dp_304=0x7f0701b2;
    public static int dp_305=0x7f0701b3;
    public static int dp_306=0x7f0701b4;
    public static int dp_307=0x7f0701b5;
    public static int dp_308=0x7f0701b6;
    public static int dp_309=0x7f0701b7;
    public static int dp_31=0x7f0701b8;
    public static int dp_310=0x7f0701b9;
    public static int dp_311=0x7f0701ba;
    public static int dp_312=0x7f0701bb;
    public static int dp_313=0x7f0701bc;
    public static int dp_314=0x7f0701bd;
    public static int dp_315=0x7f0701be;
    public static int dp_316=0x7f0701bf;
    public static int dp_317=0x7f0701c0;
    public static int dp_318=0x7f0701c1;
    public static int dp_319=0x7f0701c2;
    public static int dp_32=0x7f0701c3;
    public static int dp_320=0x7f0701c4;
    public static int dp_321=0x7f0701c5;
    public static int dp_322=0x7f0701c6;
    public static int dp_323=0x7f0701c7;
    public static int dp_324=0x7f0701c8;
    public static int dp_325=0x7f0701c9;
    public static int dp_326=0x7f0701ca;
    public static int dp_327=0x7f0701cb;
    public static int dp_328=0x7f0701cc;
    public static int dp_329=0x7f0701cd;
    public static int dp_33=0x7f0701ce;
    public static int dp_330=0x7f0701cf;
    public static int dp_331=0x7f0701d0;
    public static int dp_332=0x7f0701d1;
    public static int dp_333=0x7f0701d2;
    public static int dp_334=0x7f0701d3;
    public static int dp_335=0x7f0701d4;
    public static int dp_336=0x7f0701d5;
    public static int dp_337=0x7f0701d6;
    public static int dp_338=0x7f0701d7;
    public static int dp_339=0x7f0701d8;
    public static int dp_34=0x7f0701d9;
    public static int dp_340=0x7f0701da;
    public static int dp_341=0x7f0701db;
    public static int dp_342=0x7f0701dc;
    public static int dp_343=0x7f0701dd;
    public static int dp_344=0x7f0701de;
    public static int dp_345=0x7f0701df;
    public static int dp_346=0x7f0701e0;
    public static int dp_347=0x7f0701e1;
    public static int dp_348=0x7f0701e2;
    public static int dp_349=0x7f0701e3;
    public static int dp_35=0x7f0701e4;
    public static int dp_350=0x7f0701e5;
    public static int dp_351=0x7f0701e6;
    public static int dp_352=0x7f0701e7;
    public static int dp_353=0x7f0701e8;
    public static int dp_354=0x7f0701e9;
    public static int dp_355=0x7f0701ea;
    public static int dp_356=0x7f0701eb;
    public static int dp_357=0x7f0701ec;
    public static int dp_358=0x7f0701ed;
    public static int dp_359=0x7f0701ee;
    public static int dp_36=0x7f0701ef;
    public static int dp_360=0x7f0701f0;
    public static int dp_365=0x7f0701f1;
    public static int dp_366=0x7f0701f2;
    public static int dp_37=0x7f0701f3;
    public static int dp_370=0x7f0701f4;
    public static int dp_38=0x7f0701f5;
    public static int dp_380=0x7f0701f6;
    public static int dp_382=0x7f0701f7;
    public static int dp_386=0x7f0701f8;
    public static int dp_39=0x7f0701f9;
    public static int dp_396=0x7f0701fa;
    public static int dp_3_5=0x7f0701fb;
    public static int dp_4=0x7f0701fc;
    public static int dp_40=0x7f0701fd;
    public static int dp_400=0x7f0701fe;
    public static int dp_406=0x7f0701ff;
    public static int dp_41=0x7f070200;
    public static int dp_410=0x7f070201;
    public static int dp_42=0x7f070202;
    public static int dp_420=0x7f070203;
    public static int dp_422=0x7f070204;
    public static int dp_43=0x7f070205;
    public static int dp_432=0x7f070206;
    public static int dp_44=0x7f070207;
    public static int dp_45=0x7f070208;
    public static int dp_450=0x7f070209;
    public static int dp_46=0x7f07020a;
    public static int dp_47=0x7f07020b;
    public static int dp_470=0x7f07020c;
    public static int dp_472=0x7f07020d;
    public static int dp_48=0x7f07020e;
    public static int dp_49=0x7f07020f;
    public static int dp_4_5=0x7f070210;
    public static int dp_5=0x7f070211;
    public static int dp_50=0x7f070212;
    public static int dp_500=0x7f070213;
    public static int dp_505=0x7f070214;
    public static int dp_51=0x7f070215;
    public static int dp_52=0x7f070216;
    public static int dp_53=0x7f070217;
    public static int dp_54=0x7f070218;
    public static int dp_544=0x7f070219;
    public static int dp_55=0x7f07021a;
    public static int dp_56=0x7f07021b;
    public static int dp_57=0x7f07021c;
    public static int dp_58=0x7f07021d;
    public static int dp_580=0x7f07021e;
    public static int dp_59=0x7f07021f;
    public static int dp_6=0x7f070220;
    public static int dp_60=0x7f070221;
    public static int dp_600=0x7f070222;
    public static int dp_61=0x7f070223;
    public static int dp_62=0x7f070224;
    public static int dp_63=0x7f070225;
    public static int dp_630=0x7f070226;
    public static int dp_64=0x7f070227;
    public static int dp_640=0x7f070228;
    public static int dp_65=0x7f070229;
    public static int dp_66=0x7f07022a;
    public static int dp_67=0x7f07022b;
    public static int dp_68=0x7f07022c;
    public static int dp_69=0x7f07022d;
    public static int dp_695=0x7f07022e;
    public static int dp_7=0x7f07022f;
    public static int dp_70=0x7f070230;
    public static int dp_71=0x7f070231;
    public static int dp_72=0x7f070232;
    public static int dp_720=0x7f070233;
    public static int dp_73=0x7f070234;
    public static int dp_730=0x7f070235;
    public static int dp_74=0x7f070236;
    public static int dp_75=0x7f070237;
    public static int dp_750=0x7f070238;
    public static int dp_76=0x7f070239;
    public static int dp_77=0x7f07023a;
    public static int dp_78=0x7f07023b;
    public static int dp_79=0x7f07023c;
    public static int dp_7_5=0x7f07023d;
    public static int dp_8=0x7f07023e;
    public static int dp_80=0x7f07023f;
    public static int dp_81=0x7f070240;
    public static int dp_82=0x7f070241;
    public static int dp_83=0x7f070242;
    public static int dp_84=0x7f070243;
    public static int dp_85=0x7f070244;
    public static int dp_86=0x7f070245;
    public static int dp_87=0x7f070246;
    public static int dp_88=0x7f070247;
    public static int dp_89=0x7f070248;
    public static int dp_9=0x7f070249;
    public static int dp_90=0x7f07024a;
    public static int dp_91=0x7f07024b;
    public static int dp_92=0x7f07024c;
    public static int dp_93=0x7f07024d;
    public static int dp_94=0x7f07024e;
    public static int dp_95=0x7f07024f;
    public static int dp_96=0x7f070250;
    public static int dp_97=0x7f070251;
    public static int dp_98=0x7f070252;
    public static int dp_99=0x7f070253;
    public static int dp_m_1=0x7f070254;
    public static int dp_m_10=0x7f070255;
    public static int dp_m_12=0x7f070256;
    public static int dp_m_15=0x7f070257;
    public static int dp_m_18=0x7f070258;
    public static int dp_m_2=0x7f070259;
    public static int dp_m_20=0x7f07025a;
    public static int dp_m_22=0x7f07025b;
    public static int dp_m_23=0x7f07025c;
    public static int dp_m_30=0x7f07025d;
    public static int dp_m_5=0x7f07025e;
    public static int dp_m_50=0x7f07025f;
    public static int dp_m_53=0x7f070260;
    public static int dp_m_60=0x7f070261;
    public static int dp_m_8=0x7f070262;
    public static int sp_10=0x7f070434;
    public static int sp_11=0x7f070435;
    public static int sp_12=0x7f070436;
    public static int sp_13=0x7f070437;
    public static int sp_14=0x7f070438;
    public static int sp_15=0x7f070439;
    public static int sp_16=0x7f07043a;
    public static int sp_17=0x7f07043b;
    public static int sp_18=0x7f07043c;
    public static int sp_19=0x7f07043d;
    public static int sp_20=0x7f07043e;
    public static int sp_21=0x7f07043f;
    public static int sp_22=0x7f070440;
    public static int sp_23=0x7f070441;
    public static int sp_24=0x7f070442;
    public static int sp_25=0x7f070443;
    public static int sp_28=0x7f070444;
    public static int sp_30=0x7f070445;
    public static int sp_32=0x7f070446;
    public static int sp_34=0x7f070447;
    public static int sp_36=0x7f070448;
    public static int sp_38=0x7f070449;
    public static int sp_40=0x7f07044a;
    public static int sp_42=0x7f07044b;
    public static int sp_48=0x7f07044c;
    public static int sp_6=0x7f07044d;
    public static int sp_7=0x7f07044e;
    public static int sp_8=0x7f07044f;
    public static int sp_9=0x7f070450;

    private dimen() {}
  }

  public static final class layout {
        private layout() {}
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_idxqjf5 = 0x7f0d00f1;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_ifvrtbb27 = 0x7f0d00f2;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_ixmaih7 = 0x7f0d00f3;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_iyrfar17 = 0x7f0d00f4;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_jclhkw22 = 0x7f0d00f5;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_liwzec2 = 0x7f0d00f6;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_nbqibd3 = 0x7f0d00f7;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_nytxzj9 = 0x7f0d00f8;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_ocsqcq16 = 0x7f0d00f9;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_orzink10 = 0x7f0d00fa;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_ozpjfn13 = 0x7f0d00fb;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_pleiiv21 = 0x7f0d00fc;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_qgzfbg6 = 0x7f0d00fd;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_rjlpxo14 = 0x7f0d00fe;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_rwfbodb29 = 0x7f0d00ff;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_swybym12 = 0x7f0d0100;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_uuzacz25 = 0x7f0d0101;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_whrqwe4 = 0x7f0d0102;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_wkvmrl11 = 0x7f0d0103;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_yigdes18 = 0x7f0d0104;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ibdfle4_activity_yufeha0 = 0x7f0d0105;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_adsdsq16 = 0x7f0d0106;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_aryyet19 = 0x7f0d0107;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_axkvka0 = 0x7f0d0108;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_ayjpgy24 = 0x7f0d0109;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_bthwem12 = 0x7f0d010a;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_ckjibab26 = 0x7f0d010b;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_cljhsk10 = 0x7f0d010c;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_dhypuc2 = 0x7f0d010d;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_flxtiu20 = 0x7f0d010e;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_gdhnkb1 = 0x7f0d010f;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_ijlrzl11 = 0x7f0d0110;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_inauyp15 = 0x7f0d0111;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_iqmqri8 = 0x7f0d0112;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_jnpwyo14 = 0x7f0d0113;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_kkcqqe4 = 0x7f0d0114;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_kkykxv21 = 0x7f0d0115;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_krzmng6 = 0x7f0d0116;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_kwlswcb28 = 0x7f0d0117;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_mcdfhdb29 = 0x7f0d0118;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_mllasr17 = 0x7f0d0119;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_tepjsbb27 = 0x7f0d011a;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_tgzsnx23 = 0x7f0d011b;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_tppfen13 = 0x7f0d011c;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_vrtjvj9 = 0x7f0d011d;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_wldkzz25 = 0x7f0d011e;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_wzclvf5 = 0x7f0d011f;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_wzwbqs18 = 0x7f0d0120;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_xfddod3 = 0x7f0d0121;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_ybsshh7 = 0x7f0d0122;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ioakvbb27_activity_ylwtew22 = 0x7f0d0123;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_bhypgu20 = 0x7f0d0124;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_cyebvv21 = 0x7f0d0125;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_dpgmki8 = 0x7f0d0126;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_fulxus18 = 0x7f0d0127;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_gagmaa0 = 0x7f0d0128;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_gcxniq16 = 0x7f0d0129;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_glrjfm12 = 0x7f0d012a;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_hfgbef5 = 0x7f0d012b;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_ipufug6 = 0x7f0d012c;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_kjfhjw22 = 0x7f0d012d;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_msfprc2 = 0x7f0d012e;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_oigwqn13 = 0x7f0d012f;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_osnykx23 = 0x7f0d0130;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_osvuwt19 = 0x7f0d0131;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_oynbcab26 = 0x7f0d0132;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_pmdjycb28 = 0x7f0d0133;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_puexsb1 = 0x7f0d0134;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_qwahgr17 = 0x7f0d0135;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_rlxusj9 = 0x7f0d0136;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_skhqah7 = 0x7f0d0137;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_sztjobb27 = 0x7f0d0138;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_uchxqy24 = 0x7f0d0139;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_ucsvre4 = 0x7f0d013a;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_vocaqk10 = 0x7f0d013b;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_vonmnd3 = 0x7f0d013c;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_wrsrup15 = 0x7f0d013d;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_xiwvkl11 = 0x7f0d013e;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_xpbpeo14 = 0x7f0d013f;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_xrcgjdb29 = 0x7f0d0140;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_jbouui8_activity_xtjmmz25 = 0x7f0d0141;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_apauyi8 = 0x7f0d0142;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_etgctp15 = 0x7f0d0143;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_gksxio14 = 0x7f0d0144;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_gpbtqh7 = 0x7f0d0145;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_hgkcwb1 = 0x7f0d0146;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_hqeeef5 = 0x7f0d0147;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_jwdixw22 = 0x7f0d0148;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_kbgszt19 = 0x7f0d0149;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_kcedag6 = 0x7f0d014a;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_keavxx23 = 0x7f0d014b;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_kpvqccb28 = 0x7f0d014c;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_ludijs18 = 0x7f0d014d;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_mlqwvl11 = 0x7f0d014e;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_ngptge4 = 0x7f0d014f;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_nlkiaz25 = 0x7f0d0150;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_nwfdzy24 = 0x7f0d0151;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_ockgid3 = 0x7f0d0152;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_odphca0 = 0x7f0d0153;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_ptpleq16 = 0x7f0d0154;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_rtfnkk10 = 0x7f0d0155;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_sgdwjdb29 = 0x7f0d0156;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_somorab26 = 0x7f0d0157;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_spfvabb27 = 0x7f0d0158;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_tzhqhj9 = 0x7f0d0159;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_uhbglv21 = 0x7f0d015a;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_umylsr17 = 0x7f0d015b;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_xcbiuu20 = 0x7f0d015c;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_xmcnrc2 = 0x7f0d015d;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_xouwin13 = 0x7f0d015e;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_kdjigab26_activity_ymjjbm12 = 0x7f0d015f;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_bbljkw22 = 0x7f0d0160;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_bqbsez25 = 0x7f0d0161;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_byrxwu20 = 0x7f0d0162;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_cmlnya0 = 0x7f0d0163;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_dioofk10 = 0x7f0d0164;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_dpxdcy24 = 0x7f0d0165;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_eoghtm12 = 0x7f0d0166;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_fehdcbb27 = 0x7f0d0167;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_gohmmn13 = 0x7f0d0168;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_gsgicd3 = 0x7f0d0169;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_hbsdrdb29 = 0x7f0d016a;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_htypqq16 = 0x7f0d016b;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_hxutkc2 = 0x7f0d016c;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_ilwobh7 = 0x7f0d016d;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_kgjuue4 = 0x7f0d016e;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_kzrjjo14 = 0x7f0d016f;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_lizcpt19 = 0x7f0d0170;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_mqxhol11 = 0x7f0d0171;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_pdpqjv21 = 0x7f0d0172;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_ltmirn13_activity_qaabjf5 = 0x7f0d0173;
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
        public static int layoutResource2131559033= 2131559033;
        public static int layoutResource2131559034= 2131559034;
        public static int layoutResource2131559035= 2131559035;
        public static int layoutResource2131559036= 2131559036;
        public static int layoutResource2131559037= 2131559037;
        public static int layoutResource2131559038= 2131559038;
        public static int layoutResource2131559039= 2131559039;
        public static int layoutResource2131559040= 2131559040;
        public static int layoutResource2131559041= 2131559041;
        public static int layoutResource2131559042= 2131559042;
        public static int layoutResource2131559043= 2131559043;
        public static int layoutResource2131559044= 2131559044;
        public static int layoutResource2131559045= 2131559045;
        public static int layoutResource2131559046= 2131559046;
        public static int layoutResource2131559047= 2131559047;
        public static int layoutResource2131559048= 2131559048;
        public static int layoutResource2131559049= 2131559049;
        public static int layoutResource2131559050= 2131559050;
        public static int layoutResource2131559051= 2131559051;
        public static int layoutResource2131559052= 2131559052;
        public static int layoutResource2131559053= 2131559053;
        public static int layoutResource2131559054= 2131559054;
        public static int layoutResource2131559055= 2131559055;
        public static int layoutResource2131559056= 2131559056;
        public static int layoutResource2131559057= 2131559057;
        public static int layoutResource2131559058= 2131559058;
        public static int layoutResource2131559059= 2131559059;
        public static int layoutResource2131559060= 2131559060;
        public static int layoutResource2131559061= 2131559061;
        public static int layoutResource2131559062= 2131559062;
        public static int layoutResource2131559063= 2131559063;
        public static int layoutResource2131559064= 2131559064;
        public static int layoutResource2131559065= 2131559065;
        public static int layoutResource2131559066= 2131559066;
        public static int layoutResource2131559067= 2131559067;
        public static int layoutResource2131559068= 2131559068;
        public static int layoutResource2131559069= 2131559069;
        public static int layoutResource2131559070= 2131559070;
        public static int layoutResource2131559071= 2131559071;
        public static int layoutResource2131559072= 2131559072;
        public static int layoutResource2131559073= 2131559073;
        public static int layoutResource2131559074= 2131559074;
        public static int layoutResource2131559075= 2131559075;
        public static int layoutResource2131559076= 2131559076;
        public static int layoutResource2131559077= 2131559077;
        public static int layoutResource2131559078= 2131559078;
        public static int layoutResource2131559079= 2131559079;
        public static int layoutResource2131559080= 2131559080;
        public static int layoutResource2131559081= 2131559081;
        public static int layoutResource2131559082= 2131559082;
        public static int layoutResource2131559083= 2131559083;
        public static int layoutResource2131559084= 2131559084;
        public static int layoutResource2131559085= 2131559085;
        public static int layoutResource2131559086= 2131559086;
        public static int layoutResource2131559087= 2131559087;
        public static int layoutResource2131559088= 2131559088;
        public static int layoutResource2131559089= 2131559089;
        public static int layoutResource2131559090= 2131559090;
        public static int layoutResource2131559091= 2131559091;
        public static int layoutResource2131559092= 2131559092;
        public static int layoutResource2131559093= 2131559093;
        public static int layoutResource2131559094= 2131559094;
        public static int layoutResource2131559095= 2131559095;
        public static int layoutResource2131559096= 2131559096;
        public static int layoutResource2131559097= 2131559097;
        public static int layoutResource2131559098= 2131559098;
        public static int layoutResource2131559099= 2131559099;
        public static int layoutResource2131559100= 2131559100;
        public static int layoutResource2131559101= 2131559101;
        public static int layoutResource2131559102= 2131559102;
        public static int layoutResource2131559103= 2131559103;
        public static int layoutResource2131559104= 2131559104;
        public static int layoutResource2131559105= 2131559105;
        public static int layoutResource2131559106= 2131559106;
        public static int layoutResource2131559107= 2131559107;
        public static int layoutResource2131559108= 2131559108;
        public static int layoutResource2131559109= 2131559109;
        public static int layoutResource2131559110= 2131559110;
        public static int layoutResource2131559111= 2131559111;
        public static int layoutResource2131559112= 2131559112;
        public static int layoutResource2131559113= 2131559113;
        public static int layoutResource2131559114= 2131559114;
        public static int layoutResource2131559115= 2131559115;
        public static int layoutResource2131559116= 2131559116;
        public static int layoutResource2131559117= 2131559117;
        public static int layoutResource2131559118= 2131559118;
        public static int layoutResource2131559119= 2131559119;
        public static int layoutResource2131559120= 2131559120;
        public static int layoutResource2131559121= 2131559121;
        public static int layoutResource2131559122= 2131559122;
        public static int layoutResource2131559123= 2131559123;
        public static int layoutResource2131559124= 2131559124;
        public static int layoutResource2131559125= 2131559125;
        public static int layoutResource2131559126= 2131559126;
        public static int layoutResource2131559127= 2131559127;
        public static int layoutResource2131559128= 2131559128;
        public static int layoutResource2131559129= 2131559129;
        public static int layoutResource2131559130= 2131559130;
        public static int layoutResource2131559131= 2131559131;
        public static int layoutResource2131559132= 2131559132;
        public static int layoutResource2131559133= 2131559133;
        public static int layoutResource2131559134= 2131559134;
        public static int layoutResource2131559135= 2131559135;
        public static int layoutResource2131559136= 2131559136;
        public static int layoutResource2131559137= 2131559137;
        public static int layoutResource2131559138= 2131559138;
        public static int layoutResource2131559139= 2131559139;
        public static int layoutResource2131559140= 2131559140;
        public static int layoutResource2131559141= 2131559141;
        public static int layoutResource2131559142= 2131559142;
        public static int layoutResource2131559143= 2131559143;
        public static int layoutResource2131559144= 2131559144;
        public static int layoutResource2131559145= 2131559145;
        public static int layoutResource2131559146= 2131559146;
        public static int layoutResource2131559147= 2131559147;
        public static int layoutResource2131559148= 2131559148;
        public static int layoutResource2131559149= 2131559149;
        public static int layoutResource2131559150= 2131559150;
        public static int layoutResource2131559151= 2131559151;
        public static int layoutResource2131559152= 2131559152;
        public static int layoutResource2131559153= 2131559153;
        public static int layoutResource2131559154= 2131559154;
        public static int layoutResource2131559155= 2131559155;
        public static int layoutResource2131559156= 2131559156;
        public static int layoutResource2131559157= 2131559157;
        public static int layoutResource2131559158= 2131559158;
        public static int layoutResource2131559159= 2131559159;
        public static int layoutResource2131559160= 2131559160;
        public static int layoutResource2131559161= 2131559161;
        public static int layoutResource2131559162= 2131559162;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_ddiimy24 = 2131559294;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_ekedjt19 = 2131559295;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_gcloix23 = 2131559296;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_gtxeqbb27 = 2131559297;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_gxrxgv21 = 2131559298;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_haopjs18 = 2131559299;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_jiadid3 = 2131559300;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_mbguuu20 = 2131559301;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_mbvsuj9 = 2131559302;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_naojtb1 = 2131559303;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_nrlqpm12 = 2131559304;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_rfawep15 = 2131559305;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_rvqbok10 = 2131559306;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_siotiab26 = 2131559307;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_sykuscb28 = 2131559308;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_tjgviq16 = 2131559309;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_tlqkke4 = 2131559310;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_tnwphg6 = 2131559311;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_ughxah7 = 2131559312;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_utcxrf5 = 2131559313;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_vizogr17 = 2131559314;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_vnvquw22 = 2131559315;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_vrffko14 = 2131559316;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_vyfgan13 = 2131559317;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_wbboic2 = 2131559318;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_wykahdb29 = 2131559319;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_ygfica0 = 2131559320;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_xmjhbw22_activity_yrlqml11 = 2131559321;

        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_adimobb27 = 2131559322;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_dgkqfo14 = 2131559323;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_dqmbhv21 = 2131559324;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_dyfkpb1 = 2131559325;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_engwpdb29 = 2131559326;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_eppzsz25 = 2131559327;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_fftmea0 = 2131559328;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_fxrqee4 = 2131559329;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_gagohr17 = 2131559330;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_gcttjf5 = 2131559331;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_gkkofj9 = 2131559332;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_intihg6 = 2131559333;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_jarlxi8 = 2131559334;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_jdzues18 = 2131559335;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_lunytp15 = 2131559336;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_lxlrvt19 = 2131559337;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_mfjjfcb28 = 2131559338;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_ocgxhy24 = 2131559339;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_oxwaxn13 = 2131559340;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_pvirml11 = 2131559341;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_qggfjq16 = 2131559342;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_scajxx23 = 2131559343;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_snhknm12 = 2131559344;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_tubutu20 = 2131559345;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_vgeyhab26 = 2131559346;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_wuvghw22 = 2131559347;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_xecggh7 = 2131559348;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_yxujhd3 = 2131559349;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_yzkyqc2 = 2131559350;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yecmjz25_activity_zwzqok10 = 2131559351;

        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_ajpjiz25 = 2131559352;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_artxye4 = 2131559353;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_bpmtlq16 = 2131559354;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_efiwmx23 = 2131559355;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_enqmxn13 = 2131559356;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_eqcjjs18 = 2131559357;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_eupzvk10 = 2131559358;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_fblfdi8 = 2131559359;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_fledjcb28 = 2131559360;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_gzqjdv21 = 2131559361;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_iytaep15 = 2131559362;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_jhxceu20 = 2131559363;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_klxjpw22 = 2131559364;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_lvhgyf5 = 2131559365;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_ncowgbb27 = 2131559366;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_prvwbj9 = 2131559367;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_qdbxhr17 = 2131559368;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_qiashg6 = 2131559369;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_qludzc2 = 2131559370;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_rjerwa0 = 2131559371;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_shyuib1 = 2131559372;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_smqahab26 = 2131559373;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_sykkldb29 = 2131559374;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_urecqm12 = 2131559375;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_uxoigo14 = 2131559376;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_wqmrkh7 = 2131559377;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_wvhezt19 = 2131559378;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_xduxfl11 = 2131559379;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_xlmmld3 = 2131559380;
        public static int hxuhsmyoxvkfts_com_bbdow_kropiozijk_hkyooaf_yoacph7_activity_yqfcay24 = 2131559381;

        public static int layout1726709092632 = 2131559382;
        public static int layout1726709092633 = 2131559383;
        public static int layout1726709092634 = 2131559384;
        public static int layout1726709092635 = 2131559385;
        public static int layout1726709092636 = 2131559386;
        public static int layout1726709092637 = 2131559387;
        public static int layout1726709092638 = 2131559388;
        public static int layout1726709092639 = 2131559389;
        public static int layout1726709092640 = 2131559390;
        public static int layout1726709092641 = 2131559391;
        public static int layout1726709092642 = 2131559392;
        public static int layout1726709092643 = 2131559393;
        public static int layout1726709092644 = 2131559394;
        public static int layout1726709092645 = 2131559395;
        public static int layout1726709092646 = 2131559396;
        public static int layout1726709092647 = 2131559397;
        public static int layout1726709092648 = 2131559398;
        public static int layout1726709092649 = 2131559399;
        public static int layout1726709092650 = 2131559400;
        public static int layout1726709092651 = 2131559401;
        public static int layout1726709092652 = 2131559402;
        public static int layout1726709092653 = 2131559403;
        public static int layout1726709092654 = 2131559404;

        public static int ms3_activity = 2131559491;
        public static int ms3_detail_pages = 2131559492;
        public static int ms3_home_item = 2131559493;
        public static int ms3_left_icon = 2131559494;
  }

  public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;
  }

  public static final class raw {
        private raw() {}
        public static int baby = 2131820547;
        public static int birthday = 2131820548;
        public static int birthday_new = 2131820549;
        public static int christmas = 2131820550;
        public static int launch = 2131820553;
        public static int makeup = 2131820554;
        public static int pets = 2131820557;
        public static int windding = 2131820559;
  }

  public static final class string {
        private string() {}
        public static int app_name = 2131886164;
        public static int btn_add_collect = 2131886179;
        public static int btn_add_desktop = 2131886180;
        public static int btn_restart = 2131886181;
        public static int check_tip = 2131886188;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886192;
        public static int copy_tips = 2131886212;
        public static int disk_full = 2131886220;
        public static int done = 2131886221;
        public static int download_fail = 2131886222;
        public static int gcm_defaultSenderId = 2131886302;
        public static int go = 2131886303;
        public static int google_api_key = 2131886304;
        public static int google_app_id = 2131886305;
        public static int google_crash_reporting_api_key = 2131886306;
        public static int google_storage_bucket = 2131886307;
        public static int hxuhsmyoxvkfts_cucyyu20 = 2131886309;
        public static int hxuhsmyoxvkfts_duitak10 = 2131886310;
        public static int hxuhsmyoxvkfts_dxzudg6 = 2131886311;
        public static int hxuhsmyoxvkfts_eegqva0 = 2131886312;
        public static int hxuhsmyoxvkfts_eqnupv21 = 2131886313;
        public static int hxuhsmyoxvkfts_escjhq16 = 2131886314;
        public static int hxuhsmyoxvkfts_frrejp15 = 2131886315;
        public static int hxuhsmyoxvkfts_hdpjfw22 = 2131886316;
        public static int hxuhsmyoxvkfts_hvcyzj9 = 2131886317;
        public static int hxuhsmyoxvkfts_jebrti8 = 2131886318;
        public static int hxuhsmyoxvkfts_jvdoel11 = 2131886319;
        public static int hxuhsmyoxvkfts_khrljc2 = 2131886320;
        public static int hxuhsmyoxvkfts_kxkkzdb29 = 2131886321;
        public static int hxuhsmyoxvkfts_laubacb28 = 2131886322;
        public static int hxuhsmyoxvkfts_ncmywab26 = 2131886323;
        public static int hxuhsmyoxvkfts_okkppt19 = 2131886324;
        public static int hxuhsmyoxvkfts_pqjlty24 = 2131886325;
        public static int hxuhsmyoxvkfts_qgztvf5 = 2131886326;
        public static int hxuhsmyoxvkfts_rjxkun13 = 2131886327;
        public static int hxuhsmyoxvkfts_rutjxd3 = 2131886328;
        public static int hxuhsmyoxvkfts_syyuro14 = 2131886329;
        public static int hxuhsmyoxvkfts_thyiwe4 = 2131886330;
        public static int hxuhsmyoxvkfts_uosvvh7 = 2131886331;
        public static int hxuhsmyoxvkfts_vaktnbb27 = 2131886332;
        public static int hxuhsmyoxvkfts_vbihnm12 = 2131886333;
        public static int hxuhsmyoxvkfts_vkaavs18 = 2131886334;
        public static int hxuhsmyoxvkfts_xdgndb1 = 2131886335;
        public static int hxuhsmyoxvkfts_xfqjuz25 = 2131886336;
        public static int hxuhsmyoxvkfts_yrwjdx23 = 2131886337;
        public static int hxuhsmyoxvkfts_zwermr17 = 2131886338;
        public static int loading = 2131886344;
        public static int loadingbar_first_check = 2131886345;
        public static int loadingbar_jieya = 2131886346;
        public static int loadingbar_name = 2131886347;
        public static int login_f = 2131886348;
        public static int neterr = 2131886466;
        public static int network_timeout = 2131886467;
        public static int next = 2131886468;
        public static int op_back_tips = 2131886480;
        public static int order_fail = 2131886481;
        public static int order_fixed = 2131886482;
        public static int pay_c = 2131886488;
        public static int pay_f = 2131886490;
        public static int pay_s = 2131886491;
        public static int project_id = 2131886493;
        public static int quit = 2131886494;
        public static int re_purchase_f = 2131886495;
        public static int re_purchase_s = 2131886496;
        public static int save_f = 2131886504;
        public static int search = 2131886505;
        public static int send = 2131886507;
        public static int xy_confirm = 2131886664;
        public static int xy_des = 2131886665;
        public static int xy_reject = 2131886666;
        public static int xy_title = 2131886667;
        public static int xy_user = 2131886668;
        public static int xy_ys = 2131886669;
  }

  public static final class style {
        private style() {}
        public static int AllFullscreen = 2131951618;
        public static int AnimActivity = 2131951620;
        public static int AnimationActivity = 2131951626;
        public static int AppTheme = 2131951661;
        public static int CustomDialog = 2131951930;
        public static int MyProgressBar = 2131951985;
        public static int MyProgressBar2 = 2131951986;
        public static int NoTitleFullscreen = 2131951987;
        public static int Theme_MyApplication = 2131952272;
        public static int anim_fade = 2131952719;
  }

  public static final class xml {
        private xml() {}
        public static int file_paths = 2132082688;
  }

  public static final class drawable {
    public static int img1726709092523=0x7f080000;
    public static int img1726709092524=0x7f080001;
    public static int ms3_bigheji_audio_off=0x7f080002;
    public static int ms3_bigheji_audio_on=0x7f080003;

    private drawable() {}
  }

  public static final class id {
    public static int ad_insert_close=0x7f0a0000;
    public static int ad_insert_image=0x7f0a0001;
    public static int ad_interstitial_layout=0x7f0a0002;
    public static int ad_native_close=0x7f0a0003;
    public static int ad_native_game_text=0x7f0a0004;
    public static int ad_native_iamge=0x7f0a0005;
    public static int audio_btn=0x7f0a0006;
    public static int bannerLayout=0x7f0a0007;
    public static int bigItem_img1=0x7f0a0008;
    public static int bigheji_back=0x7f0a0009;
    public static int bigtem_bg=0x7f0a000a;
    public static int btishi=0x7f0a000b;
    public static int btn_game_panel_quit=0x7f0a000c;
    public static int buy_btn1=0x7f0a000d;
    public static int buy_guide_btn=0x7f0a000e;
    public static int buy_guide_layout=0x7f0a000f;
    public static int buy_guide_mall_btn=0x7f0a0010;
    public static int buyover_btn1=0x7f0a0011;
    public static int common_layout=0x7f0a0012;
    public static int debug_button=0x7f0a0013;
    public static int debug_close=0x7f0a0014;
    public static int debug_content=0x7f0a0015;
    public static int desparent=0x7f0a0016;
    public static int editText=0x7f0a0017;
    public static int free_buy_btn=0x7f0a0018;
    public static int free_buy_layout=0x7f0a0019;
    public static int guide_close=0x7f0a001a;
    public static int guide_close2=0x7f0a001b;
    public static int heji_home_list=0x7f0a001c;
    public static int home_ttimage=0x7f0a001d;
    public static int icon_image=0x7f0a001e;
    public static int icon_select=0x7f0a001f;
    public static int icon_select2=0x7f0a0020;
    public static int idBtn=0x7f0a0021;
    public static int idTextBtn=0x7f0a0022;
    public static int jind=0x7f0a0023;
    public static int lading_view=0x7f0a0024;
    public static int left=0x7f0a0025;
    public static int left_drawer=0x7f0a0026;
    public static int lingqu_btn1=0x7f0a0027;
    public static int loading_img=0x7f0a0028;
    public static int loading_img_effect=0x7f0a0029;
    public static int loading_img_effect_ani=0x7f0a002a;
    public static int loading_label=0x7f0a002b;
    public static int loading_layer=0x7f0a002c;
    public static int loading_parent=0x7f0a002d;
    public static int log=0x7f0a002e;
    public static int main=0x7f0a002f;
    public static int mall_id_layout=0x7f0a0030;
    public static int mall_id_text=0x7f0a0031;
    public static int mall_price_label1=0x7f0a0032;
    public static int ms2_title_text=0x7f0a0033;
    public static int ms3_bar_layout=0x7f0a0034;
    public static int ms3_dot=0x7f0a0035;
    public static int ms3_infoback=0x7f0a0036;
    public static int ms3_infomation=0x7f0a0037;
    public static int ms3_infomation_layout=0x7f0a0038;
    public static int ms3_ttdibu=0x7f0a0039;
    public static int ms_bg=0x7f0a003a;
    public static int ms_title=0x7f0a003b;
    public static int new_tips=0x7f0a003c;
    public static int next_text=0x7f0a003d;
    public static int no=0x7f0a003e;
    public static int nonVideoLayout=0x7f0a003f;
    public static int oprationLayer=0x7f0a0040;
    public static int pb_main_download=0x7f0a0041;
    public static int priceText=0x7f0a0042;
    public static int rebuy_text=0x7f0a0043;
    public static int scrContent=0x7f0a0044;
    public static int text_pushToken=0x7f0a0045;
    public static int text_solarId=0x7f0a0046;
    public static int tips=0x7f0a0047;
    public static int tishiLayout=0x7f0a0048;
    public static int tishiText=0x7f0a0049;
    public static int title_text=0x7f0a004a;
    public static int videoLayout=0x7f0a004b;
    public static int video_close=0x7f0a004c;
    public static int video_guide_btn=0x7f0a004d;
    public static int video_guide_layout=0x7f0a004e;
    public static int video_num_text=0x7f0a004f;
    public static int video_view=0x7f0a0050;
    public static int webClose=0x7f0a0051;
    public static int webtest=0x7f0a0052;
    public static int webview=0x7f0a0053;
    public static int yes=0x7f0a0054;

    private id() {}
  }
}
