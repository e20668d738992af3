package app.haptics;

import Oi.s_2;

import device.ActivityProvider;
import device.Haptics;

import engine.HapticEngine;

import effect.HapticEffect;

import presets.PresetEffect1;
import presets.PresetEffect2;
import presets.PresetEffect3;
import presets.PresetEffect4;
import presets.PresetEffect5;
import presets.PresetEffect6;
import presets.PresetEffect7;
import presets.PresetEffect8;
import presets.PresetEffect9;
import presets.PresetEffect10;
import presets.PresetEffect11;
import presets.PresetEffect12;
import presets.PresetEffect13;
import presets.PresetEffect14;
import presets.PresetEffect15;
import presets.PresetEffect16;
import presets.PresetEffect17;
import presets.PresetEffect18;
import presets.PresetEffect19;
import presets.PresetEffect20;
import presets.PresetEffect21;
import presets.PresetEffect22;
import presets.PresetEffect23;
import presets.PresetEffect24;
import presets.PresetEffect25;
import presets.PresetEffect26;
import presets.PresetEffect27;
import presets.PresetEffect28;
import presets.PresetEffect29;
import presets.PresetEffect30;
import presets.PresetEffect31;
import presets.PresetEffect32;
import presets.PresetEffect33;
import presets.PresetEffect34;
import presets.PresetEffect35;
import presets.PresetEffect36;
import presets.PresetEffect37;
import presets.PresetEffect38;
import presets.PresetEffect39;
import presets.PresetEffect40;
import presets.PresetEffect41;
import presets.PresetEffect42;
import presets.PresetEffect43;
import presets.PresetEffect44;
import presets.PresetEffect45;
import presets.PresetEffect46;
import presets.PresetEffect47;
import presets.PresetEffect48;
import presets.PresetEffect49;
import presets.PresetEffect50;
import presets.PresetEffect51;
import presets.PresetEffect52;
import presets.PresetEffect53;
import presets.PresetEffect54;
import presets.PresetEffect55;
import presets.PresetEffect56;
import presets.PresetEffect57;
import presets.PresetEffect58;
import presets.PresetEffect59;
import presets.PresetEffect60;
import presets.PresetEffect61;
import presets.PresetEffect62;
import presets.PresetEffect63;
import presets.PresetEffect64;
import presets.PresetEffect65;
import presets.PresetEffect66;
import presets.PresetEffect67;
import presets.PresetEffect68;
import presets.PresetEffect69;
import presets.PresetEffect70;
import presets.PresetEffect71;
import presets.PresetEffect72;
import presets.PresetEffect73;
import presets.PresetEffect74;
import presets.PresetEffect75;
import presets.PresetEffect76;
import presets.PresetEffect77;
import presets.PresetEffect78;
import presets.PresetEffect79;
import presets.PresetEffect80;
import presets.PresetEffect81;
import presets.PresetEffect82;
import presets.PresetEffect83;
import presets.PresetEffect84;
import presets.PresetEffect85;
import presets.PresetEffect86;
import presets.PresetEffect87;
import presets.PresetEffect88;
import presets.PresetEffect89;
import presets.PresetEffect90;
import presets.PresetEffect91;
import presets.PresetEffect92;
import presets.PresetEffect93;
import presets.PresetEffect94;
import presets.PresetEffect95;
import presets.PresetEffect96;
import presets.PresetEffect97;
import presets.PresetEffect98;
import presets.PresetEffect99;
import presets.PresetEffect100;
import presets.PresetEffect101;
import presets.PresetEffect102;
import presets.PresetEffect103;
import presets.PresetEffect104;
import presets.PresetEffect105;
import presets.PresetEffect106;
import presets.PresetEffect107;
import presets.PresetEffect108;
import presets.PresetEffect109;
import presets.PresetEffect110;
import presets.PresetEffect111;
import presets.PresetEffect112;
import presets.PresetEffect113;
import presets.PresetEffect114;
import presets.PresetEffect115;
import presets.PresetEffect116;
import presets.PresetEffect117;
import presets.PresetEffect118;
import presets.PresetEffect119;
import presets.PresetEffect120;
import presets.PresetEffect121;
import presets.PresetEffect122;
import presets.PresetEffect123;
import presets.PresetEffect124;
import presets.PresetEffect125;
import presets.PresetEffect126;
import presets.PresetEffect127;
import presets.PresetEffect128;
import presets.PresetEffect129;
import presets.PresetEffect130;
import presets.PresetEffect131;
import presets.PresetEffect132;
import presets.PresetEffect133;
import presets.PresetEffect134;
import presets.PresetEffect135;
import presets.PresetEffect136;
import presets.PresetEffect137;
import presets.PresetEffect138;
import presets.PresetEffect139;
import presets.PresetEffect140;
import presets.PresetEffect141;
import presets.PresetEffect142;
import presets.PresetEffect143;
import presets.PresetEffect144;
import presets.PresetEffect145;
import presets.PresetEffect146;
import presets.PresetEffect147;
import presets.PresetEffect148;
import presets.PresetEffect149;
import presets.PresetEffect150;
import presets.PresetEffect151;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import xi.A_2;

/**
 * Looks up haptic effects by name and builds them on demand. Each name maps to a factory, and the
 * result can be cached per lowercased name. getEffect returns null for a name that has no factory.
 */
public final class HapticEffectRegistry {
    private final Haptics haptics;
    private final ActivityHaptics activityHaptics;
    private final Primitives primitives;
    private final Patterns patterns;
    /**
     * This table is filled once in the constructor. Afterwards no method here adds or removes
     * entries. Its keys are always lowercased with Locale.ROOT.
     */
    private final Map<String, Function1<Haptics, HapticEffect>> factories;
    /**
     * Holds at most one effect per lowercased name, and never a null value. It stays empty while
     * caching is false.
     */
    private final Map<String, HapticEffect> cache;
    /**
     * This flag starts true. Only setCaching and prepare change it, and prepare can only set it to
     * true.
     */
    private boolean caching;

    public HapticEffectRegistry(Haptics haptics, ActivityProvider activityProvider, HapticEngine engine) {
        s_2.h(haptics, "haptics");
        s_2.h(activityProvider, "activityProvider");
        s_2.h(engine, "engine");
        this.haptics = haptics;
        // Caching is on from the start, so the first getEffect call for a name already stores its
        // result.
        this.caching = true;
        // A stored effect lives until clearCache or setCaching(false) is called. Nothing here
        // evicts entries by size or age.
        this.cache = new LinkedHashMap();
        // Every primitive-based effect built by this registry receives this one instance, so they
        // all share the same engine wrapper.
        this.primitives = new Primitives(engine);
        // Every pattern-based effect receives this single shared instance, built on the same
        // engine as the primitives.
        this.patterns = new Patterns(engine);
        // Every activity-based effect shares this wrapper around the activity provider.
        this.activityHaptics = new ActivityHaptics(activityProvider);
        Map mapF = yi.Q_2.m(
            A_2.a(BasicEffect1.Companion.getName(), (Function1) h -> createBasicEffect1((Haptics) h)),
            A_2.a(BasicEffect2.Companion.getName(), (Function1) h -> createBasicEffect2((Haptics) h)),
            A_2.a(BasicEffect3.Companion.getName(), (Function1) h -> createBasicEffect3((Haptics) h)),
            A_2.a(BasicEffect4.Companion.getName(), (Function1) h -> createBasicEffect4((Haptics) h)),
            A_2.a(BasicEffect5.Companion.getName(), (Function1) h -> createBasicEffect5((Haptics) h)),
            A_2.a(BasicEffect6.Companion.getName(), (Function1) h -> createBasicEffect6((Haptics) h)),
            A_2.a(BasicEffect7.Companion.getName(), (Function1) h -> createBasicEffect7((Haptics) h)),
            A_2.a(BasicEffect8.Companion.getName(), (Function1) h -> createBasicEffect8((Haptics) h)),
            A_2.a(BasicEffect9.Companion.getName(), (Function1) h -> createBasicEffect9((Haptics) h)),
            A_2.a(PrimitiveEffect1.Companion.getName(), (Function1) h -> createPrimitiveEffect1(this, (Haptics) h)),
            A_2.a(PrimitiveEffect2.Companion.getName(), (Function1) h -> createPrimitiveEffect2(this, (Haptics) h)),
            A_2.a(PrimitiveEffect3.Companion.getName(), (Function1) h -> createPrimitiveEffect3(this, (Haptics) h)),
            A_2.a(PrimitiveEffect4.Companion.getName(), (Function1) h -> createPrimitiveEffect4(this, (Haptics) h)),
            A_2.a(PatternEffect1.Companion.getName(), (Function1) h -> createPatternEffect1(this, (Haptics) h)),
            A_2.a(PatternEffect2.Companion.getName(), (Function1) h -> createPatternEffect2(this, (Haptics) h)),
            A_2.a(PatternEffect3.Companion.getName(), (Function1) h -> createPatternEffect3(this, (Haptics) h)),
            A_2.a(PatternEffect4.Companion.getName(), (Function1) h -> createPatternEffect4(this, (Haptics) h)),
            A_2.a(PatternEffect5.Companion.getName(), (Function1) h -> createPatternEffect5(this, (Haptics) h)),
            A_2.a(PatternEffect6.Companion.getName(), (Function1) h -> createPatternEffect6(this, (Haptics) h)),
            A_2.a(PatternEffect7.Companion.getName(), (Function1) h -> createPatternEffect7(this, (Haptics) h)),
            A_2.a(PatternEffect8.Companion.getName(), (Function1) h -> createPatternEffect8(this, (Haptics) h)),
            A_2.a(ActivityEffect1.Companion.getName(), (Function1) h -> createActivityEffect1(this, (Haptics) h)),
            A_2.a(ActivityEffect2.Companion.getName(), (Function1) h -> createActivityEffect2(this, (Haptics) h)),
            A_2.a(ActivityEffect3.Companion.getName(), (Function1) h -> createActivityEffect3(this, (Haptics) h)),
            A_2.a(ActivityEffect4.Companion.getName(), (Function1) h -> createActivityEffect4(this, (Haptics) h)),
            A_2.a(ActivityEffect5.Companion.getName(), (Function1) h -> createActivityEffect5(this, (Haptics) h)),
            A_2.a(ActivityEffect6.Companion.getName(), (Function1) h -> createActivityEffect6(this, (Haptics) h)),
            A_2.a(ActivityEffect7.Companion.getName(), (Function1) h -> createActivityEffect7(this, (Haptics) h)),
            A_2.a(ActivityEffect8.Companion.getName(), (Function1) h -> createActivityEffect8(this, (Haptics) h)),
            A_2.a(ActivityEffect9.Companion.getName(), (Function1) h -> createActivityEffect9(this, (Haptics) h)),
            A_2.a(ActivityEffect10.Companion.getName(), (Function1) h -> createActivityEffect10(this, (Haptics) h)),
            A_2.a(ActivityEffect11.Companion.getName(), (Function1) h -> createActivityEffect11(this, (Haptics) h)),
            A_2.a(ActivityEffect12.Companion.getName(), (Function1) h -> createActivityEffect12(this, (Haptics) h)),
            A_2.a(ActivityEffect13.Companion.getName(), (Function1) h -> createActivityEffect13(this, (Haptics) h)),
            A_2.a(ActivityEffect14.Companion.getName(), (Function1) h -> createActivityEffect14(this, (Haptics) h)),
            A_2.a(ActivityEffect15.Companion.getName(), (Function1) h -> createActivityEffect15(this, (Haptics) h)),
            A_2.a(ActivityEffect16.Companion.getName(), (Function1) h -> createActivityEffect16(this, (Haptics) h)),
            A_2.a(ActivityEffect17.Companion.getName(), (Function1) h -> createActivityEffect17(this, (Haptics) h)),
            A_2.a(ActivityEffect18.Companion.getName(), (Function1) h -> createActivityEffect18(this, (Haptics) h)),
            A_2.a(ActivityEffect19.Companion.getName(), (Function1) h -> createActivityEffect19(this, (Haptics) h)),
            A_2.a(ActivityEffect20.Companion.getName(), (Function1) h -> createActivityEffect20(this, (Haptics) h)),
            A_2.a(ActivityEffect21.Companion.getName(), (Function1) h -> createActivityEffect21(this, (Haptics) h)),
            A_2.a(ActivityEffect22.Companion.getName(), (Function1) h -> createActivityEffect22(this, (Haptics) h)),
            A_2.a(ActivityEffect23.Companion.getName(), (Function1) h -> createActivityEffect23(this, (Haptics) h)),
            A_2.a(ActivityEffect24.Companion.getName(), (Function1) h -> createActivityEffect24(this, (Haptics) h)),
            A_2.a(ActivityEffect25.Companion.getName(), (Function1) h -> createActivityEffect25(this, (Haptics) h)),
            A_2.a(PresetEffect1.Companion.getName(), (Function1) h -> createPresetEffect1((Haptics) h)),
            A_2.a(PresetEffect2.Companion.getName(), (Function1) h -> createPresetEffect2((Haptics) h)),
            A_2.a(PresetEffect3.Companion.getName(), (Function1) h -> createPresetEffect3((Haptics) h)),
            A_2.a(PresetEffect4.Companion.getName(), (Function1) h -> createPresetEffect4((Haptics) h)),
            A_2.a(PresetEffect5.Companion.getName(), (Function1) h -> createPresetEffect5((Haptics) h)),
            A_2.a(PresetEffect6.Companion.getName(), (Function1) h -> createPresetEffect6((Haptics) h)),
            A_2.a(PresetEffect7.Companion.getName(), (Function1) h -> createPresetEffect7((Haptics) h)),
            A_2.a(PresetEffect8.Companion.getName(), (Function1) h -> createPresetEffect8((Haptics) h)),
            A_2.a(PresetEffect9.Companion.getName(), (Function1) h -> createPresetEffect9((Haptics) h)),
            A_2.a(PresetEffect10.Companion.getName(), (Function1) h -> createPresetEffect10((Haptics) h)),
            A_2.a(PresetEffect11.Companion.getName(), (Function1) h -> createPresetEffect11((Haptics) h)),
            A_2.a(PresetEffect12.Companion.getName(), (Function1) h -> createPresetEffect12((Haptics) h)),
            A_2.a(PresetEffect13.Companion.getName(), (Function1) h -> createPresetEffect13((Haptics) h)),
            A_2.a(PresetEffect14.Companion.getName(), (Function1) h -> createPresetEffect14((Haptics) h)),
            A_2.a(PresetEffect15.Companion.getName(), (Function1) h -> createPresetEffect15((Haptics) h)),
            A_2.a(PresetEffect16.Companion.getName(), (Function1) h -> createPresetEffect16((Haptics) h)),
            A_2.a(PresetEffect17.Companion.getName(), (Function1) h -> createPresetEffect17((Haptics) h)),
            A_2.a(PresetEffect18.Companion.getName(), (Function1) h -> createPresetEffect18((Haptics) h)),
            A_2.a(PresetEffect19.Companion.getName(), (Function1) h -> createPresetEffect19((Haptics) h)),
            A_2.a(PresetEffect20.Companion.getName(), (Function1) h -> createPresetEffect20((Haptics) h)),
            A_2.a(PresetEffect21.Companion.getName(), (Function1) h -> createPresetEffect21((Haptics) h)),
            A_2.a(PresetEffect22.Companion.getName(), (Function1) h -> createPresetEffect22((Haptics) h)),
            A_2.a(PresetEffect23.Companion.getName(), (Function1) h -> createPresetEffect23((Haptics) h)),
            A_2.a(PresetEffect24.Companion.getName(), (Function1) h -> createPresetEffect24((Haptics) h)),
            A_2.a(PresetEffect25.Companion.getName(), (Function1) h -> createPresetEffect25((Haptics) h)),
            A_2.a(PresetEffect26.Companion.getName(), (Function1) h -> createPresetEffect26((Haptics) h)),
            A_2.a(PresetEffect27.Companion.getName(), (Function1) h -> createPresetEffect27((Haptics) h)),
            A_2.a(PresetEffect28.Companion.getName(), (Function1) h -> createPresetEffect28((Haptics) h)),
            A_2.a(PresetEffect29.Companion.getName(), (Function1) h -> createPresetEffect29((Haptics) h)),
            A_2.a(PresetEffect30.Companion.getName(), (Function1) h -> createPresetEffect30((Haptics) h)),
            A_2.a(PresetEffect31.Companion.getName(), (Function1) h -> createPresetEffect31((Haptics) h)),
            A_2.a(PresetEffect32.Companion.getName(), (Function1) h -> createPresetEffect32((Haptics) h)),
            A_2.a(PresetEffect33.Companion.getName(), (Function1) h -> createPresetEffect33((Haptics) h)),
            A_2.a(PresetEffect34.Companion.getName(), (Function1) h -> createPresetEffect34((Haptics) h)),
            A_2.a(PresetEffect35.Companion.getName(), (Function1) h -> createPresetEffect35((Haptics) h)),
            A_2.a(PresetEffect36.Companion.getName(), (Function1) h -> createPresetEffect36((Haptics) h)),
            A_2.a(PresetEffect37.Companion.getName(), (Function1) h -> createPresetEffect37((Haptics) h)),
            A_2.a(PresetEffect38.Companion.getName(), (Function1) h -> createPresetEffect38((Haptics) h)),
            A_2.a(PresetEffect39.Companion.getName(), (Function1) h -> createPresetEffect39((Haptics) h)),
            A_2.a(PresetEffect40.Companion.getName(), (Function1) h -> createPresetEffect40((Haptics) h)),
            A_2.a(PresetEffect41.Companion.getName(), (Function1) h -> createPresetEffect41((Haptics) h)),
            A_2.a(PresetEffect42.Companion.getName(), (Function1) h -> createPresetEffect42((Haptics) h)),
            A_2.a(PresetEffect43.Companion.getName(), (Function1) h -> createPresetEffect43((Haptics) h)),
            A_2.a(PresetEffect44.Companion.getName(), (Function1) h -> createPresetEffect44((Haptics) h)),
            A_2.a(PresetEffect45.Companion.getName(), (Function1) h -> createPresetEffect45((Haptics) h)),
            A_2.a(PresetEffect46.Companion.getName(), (Function1) h -> createPresetEffect46((Haptics) h)),
            A_2.a(PresetEffect47.Companion.getName(), (Function1) h -> createPresetEffect47((Haptics) h)),
            A_2.a(PresetEffect48.Companion.getName(), (Function1) h -> createPresetEffect48((Haptics) h)),
            A_2.a(PresetEffect49.Companion.getName(), (Function1) h -> createPresetEffect49((Haptics) h)),
            A_2.a(PresetEffect50.Companion.getName(), (Function1) h -> createPresetEffect50((Haptics) h)),
            A_2.a(PresetEffect51.Companion.getName(), (Function1) h -> createPresetEffect51((Haptics) h)),
            A_2.a(PresetEffect52.Companion.getName(), (Function1) h -> createPresetEffect52((Haptics) h)),
            A_2.a(PresetEffect53.Companion.getName(), (Function1) h -> createPresetEffect53((Haptics) h)),
            A_2.a(PresetEffect54.Companion.getName(), (Function1) h -> createPresetEffect54((Haptics) h)),
            A_2.a(PresetEffect55.Companion.getName(), (Function1) h -> createPresetEffect55((Haptics) h)),
            A_2.a(PresetEffect56.Companion.getName(), (Function1) h -> createPresetEffect56((Haptics) h)),
            A_2.a(PresetEffect57.Companion.getName(), (Function1) h -> createPresetEffect57((Haptics) h)),
            A_2.a(PresetEffect58.Companion.getName(), (Function1) h -> createPresetEffect58((Haptics) h)),
            A_2.a(PresetEffect59.Companion.getName(), (Function1) h -> createPresetEffect59((Haptics) h)),
            A_2.a(PresetEffect60.Companion.getName(), (Function1) h -> createPresetEffect60((Haptics) h)),
            A_2.a(PresetEffect61.Companion.getName(), (Function1) h -> createPresetEffect61((Haptics) h)),
            A_2.a(PresetEffect62.Companion.getName(), (Function1) h -> createPresetEffect62((Haptics) h)),
            A_2.a(PresetEffect63.Companion.getName(), (Function1) h -> createPresetEffect63((Haptics) h)),
            A_2.a(PresetEffect64.Companion.getName(), (Function1) h -> createPresetEffect64((Haptics) h)),
            A_2.a(PresetEffect65.Companion.getName(), (Function1) h -> createPresetEffect65((Haptics) h)),
            A_2.a(PresetEffect66.Companion.getName(), (Function1) h -> createPresetEffect66((Haptics) h)),
            A_2.a(PresetEffect67.Companion.getName(), (Function1) h -> createPresetEffect67((Haptics) h)),
            A_2.a(PresetEffect68.Companion.getName(), (Function1) h -> createPresetEffect68((Haptics) h)),
            A_2.a(PresetEffect69.Companion.getName(), (Function1) h -> createPresetEffect69((Haptics) h)),
            A_2.a(PresetEffect70.Companion.getName(), (Function1) h -> createPresetEffect70((Haptics) h)),
            A_2.a(PresetEffect71.Companion.getName(), (Function1) h -> createPresetEffect71((Haptics) h)),
            A_2.a(PresetEffect72.Companion.getName(), (Function1) h -> createPresetEffect72((Haptics) h)),
            A_2.a(PresetEffect73.Companion.getName(), (Function1) h -> createPresetEffect73((Haptics) h)),
            A_2.a(PresetEffect74.Companion.getName(), (Function1) h -> createPresetEffect74((Haptics) h)),
            A_2.a(PresetEffect75.Companion.getName(), (Function1) h -> createPresetEffect75((Haptics) h)),
            A_2.a(PresetEffect76.Companion.getName(), (Function1) h -> createPresetEffect76((Haptics) h)),
            A_2.a(PresetEffect77.Companion.getName(), (Function1) h -> createPresetEffect77((Haptics) h)),
            A_2.a(PresetEffect78.Companion.getName(), (Function1) h -> createPresetEffect78((Haptics) h)),
            A_2.a(PresetEffect79.Companion.getName(), (Function1) h -> createPresetEffect79((Haptics) h)),
            A_2.a(PresetEffect80.Companion.getName(), (Function1) h -> createPresetEffect80((Haptics) h)),
            A_2.a(PresetEffect81.Companion.getName(), (Function1) h -> createPresetEffect81((Haptics) h)),
            A_2.a(PresetEffect82.Companion.getName(), (Function1) h -> createPresetEffect82((Haptics) h)),
            A_2.a(PresetEffect83.Companion.getName(), (Function1) h -> createPresetEffect83((Haptics) h)),
            A_2.a(PresetEffect84.Companion.getName(), (Function1) h -> createPresetEffect84((Haptics) h)),
            A_2.a(PresetEffect85.Companion.getName(), (Function1) h -> createPresetEffect85((Haptics) h)),
            A_2.a(PresetEffect86.Companion.getName(), (Function1) h -> createPresetEffect86((Haptics) h)),
            A_2.a(PresetEffect87.Companion.getName(), (Function1) h -> createPresetEffect87((Haptics) h)),
            A_2.a(PresetEffect88.Companion.getName(), (Function1) h -> createPresetEffect88((Haptics) h)),
            A_2.a(PresetEffect89.Companion.getName(), (Function1) h -> createPresetEffect89((Haptics) h)),
            A_2.a(PresetEffect90.Companion.getName(), (Function1) h -> createPresetEffect90((Haptics) h)),
            A_2.a(PresetEffect91.Companion.getName(), (Function1) h -> createPresetEffect91((Haptics) h)),
            A_2.a(PresetEffect92.Companion.getName(), (Function1) h -> createPresetEffect92((Haptics) h)),
            A_2.a(PresetEffect93.Companion.getName(), (Function1) h -> createPresetEffect93((Haptics) h)),
            A_2.a(PresetEffect94.Companion.getName(), (Function1) h -> createPresetEffect94((Haptics) h)),
            A_2.a(PresetEffect95.Companion.getName(), (Function1) h -> createPresetEffect95((Haptics) h)),
            A_2.a(PresetEffect96.Companion.getName(), (Function1) h -> createPresetEffect96((Haptics) h)),
            A_2.a(PresetEffect97.Companion.getName(), (Function1) h -> createPresetEffect97((Haptics) h)),
            A_2.a(PresetEffect98.Companion.getName(), (Function1) h -> createPresetEffect98((Haptics) h)),
            A_2.a(PresetEffect99.Companion.getName(), (Function1) h -> createPresetEffect99((Haptics) h)),
            A_2.a(PresetEffect100.Companion.getName(), (Function1) h -> createPresetEffect100((Haptics) h)),
            A_2.a(PresetEffect101.Companion.getName(), (Function1) h -> createPresetEffect101((Haptics) h)),
            A_2.a(PresetEffect102.Companion.getName(), (Function1) h -> createPresetEffect102((Haptics) h)),
            A_2.a(PresetEffect103.Companion.getName(), (Function1) h -> createPresetEffect103((Haptics) h)),
            A_2.a(PresetEffect104.Companion.getName(), (Function1) h -> createPresetEffect104((Haptics) h)),
            A_2.a(PresetEffect105.Companion.getName(), (Function1) h -> createPresetEffect105((Haptics) h)),
            A_2.a(PresetEffect106.Companion.getName(), (Function1) h -> createPresetEffect106((Haptics) h)),
            A_2.a(PresetEffect107.Companion.getName(), (Function1) h -> createPresetEffect107((Haptics) h)),
            A_2.a(PresetEffect108.Companion.getName(), (Function1) h -> createPresetEffect108((Haptics) h)),
            A_2.a(PresetEffect109.Companion.getName(), (Function1) h -> createPresetEffect109((Haptics) h)),
            A_2.a(PresetEffect110.Companion.getName(), (Function1) h -> createPresetEffect110((Haptics) h)),
            A_2.a(PresetEffect111.Companion.getName(), (Function1) h -> createPresetEffect111((Haptics) h)),
            A_2.a(PresetEffect112.Companion.getName(), (Function1) h -> createPresetEffect112((Haptics) h)),
            A_2.a(PresetEffect113.Companion.getName(), (Function1) h -> createPresetEffect113((Haptics) h)),
            A_2.a(PresetEffect114.Companion.getName(), (Function1) h -> createPresetEffect114((Haptics) h)),
            A_2.a(PresetEffect115.Companion.getName(), (Function1) h -> createPresetEffect115((Haptics) h)),
            A_2.a(PresetEffect116.Companion.getName(), (Function1) h -> createPresetEffect116((Haptics) h)),
            A_2.a(PresetEffect117.Companion.getName(), (Function1) h -> createPresetEffect117((Haptics) h)),
            A_2.a(PresetEffect118.Companion.getName(), (Function1) h -> createPresetEffect118((Haptics) h)),
            A_2.a(PresetEffect119.Companion.getName(), (Function1) h -> createPresetEffect119((Haptics) h)),
            A_2.a(PresetEffect120.Companion.getName(), (Function1) h -> createPresetEffect120((Haptics) h)),
            A_2.a(PresetEffect121.Companion.getName(), (Function1) h -> createPresetEffect121((Haptics) h)),
            A_2.a(PresetEffect122.Companion.getName(), (Function1) h -> createPresetEffect122((Haptics) h)),
            A_2.a(PresetEffect123.Companion.getName(), (Function1) h -> createPresetEffect123((Haptics) h)),
            A_2.a(PresetEffect124.Companion.getName(), (Function1) h -> createPresetEffect124((Haptics) h)),
            A_2.a(PresetEffect125.Companion.getName(), (Function1) h -> createPresetEffect125((Haptics) h)),
            A_2.a(PresetEffect126.Companion.getName(), (Function1) h -> createPresetEffect126((Haptics) h)),
            A_2.a(PresetEffect127.Companion.getName(), (Function1) h -> createPresetEffect127((Haptics) h)),
            A_2.a(PresetEffect128.Companion.getName(), (Function1) h -> createPresetEffect128((Haptics) h)),
            A_2.a(PresetEffect129.Companion.getName(), (Function1) h -> createPresetEffect129((Haptics) h)),
            A_2.a(PresetEffect130.Companion.getName(), (Function1) h -> createPresetEffect130((Haptics) h)),
            A_2.a(PresetEffect131.Companion.getName(), (Function1) h -> createPresetEffect131((Haptics) h)),
            A_2.a(PresetEffect132.Companion.getName(), (Function1) h -> createPresetEffect132((Haptics) h)),
            A_2.a(PresetEffect133.Companion.getName(), (Function1) h -> createPresetEffect133((Haptics) h)),
            A_2.a(PresetEffect134.Companion.getName(), (Function1) h -> createPresetEffect134((Haptics) h)),
            A_2.a(PresetEffect135.Companion.getName(), (Function1) h -> createPresetEffect135((Haptics) h)),
            A_2.a(PresetEffect136.Companion.getName(), (Function1) h -> createPresetEffect136((Haptics) h)),
            A_2.a(PresetEffect137.Companion.getName(), (Function1) h -> createPresetEffect137((Haptics) h)),
            A_2.a(PresetEffect138.Companion.getName(), (Function1) h -> createPresetEffect138((Haptics) h)),
            A_2.a(PresetEffect139.Companion.getName(), (Function1) h -> createPresetEffect139((Haptics) h)),
            A_2.a(PresetEffect140.Companion.getName(), (Function1) h -> createPresetEffect140((Haptics) h)),
            A_2.a(PresetEffect141.Companion.getName(), (Function1) h -> createPresetEffect141((Haptics) h)),
            A_2.a(PresetEffect142.Companion.getName(), (Function1) h -> createPresetEffect142((Haptics) h)),
            A_2.a(PresetEffect143.Companion.getName(), (Function1) h -> createPresetEffect143((Haptics) h)),
            A_2.a(PresetEffect144.Companion.getName(), (Function1) h -> createPresetEffect144((Haptics) h)),
            A_2.a(PresetEffect145.Companion.getName(), (Function1) h -> createPresetEffect145((Haptics) h)),
            A_2.a(PresetEffect146.Companion.getName(), (Function1) h -> createPresetEffect146((Haptics) h)),
            A_2.a(PresetEffect147.Companion.getName(), (Function1) h -> createPresetEffect147((Haptics) h)),
            A_2.a(PresetEffect148.Companion.getName(), (Function1) h -> createPresetEffect148((Haptics) h)),
            A_2.a(PresetEffect149.Companion.getName(), (Function1) h -> createPresetEffect149((Haptics) h)),
            A_2.a(PresetEffect150.Companion.getName(), (Function1) h -> createPresetEffect150((Haptics) h)),
            A_2.a(PresetEffect151.Companion.getName(), (Function1) h -> createPresetEffect151((Haptics) h))
        );
        // Factories are keyed by the lowercased effect name.
        Map map = new LinkedHashMap<>(yi.Q_2.e(mapF.size()));
        // The keys are normalized while copying. Two effect names that differ only in case
        // collapse to one key, and the later entry in the list replaces the earlier one.
        for (Map.Entry entry : (Set<Map.Entry>) mapF.entrySet()) {
            map.put(normalizeName((String) entry.getKey()), entry.getValue());
        }
        // The map is built from the factory list in its iteration order, so the table holds one
        // entry per distinct lowercased name.
        this.factories = map;
    }

    private static final HapticEffect createPresetEffect84(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect84(haptics);
    }

    private static final HapticEffect createPresetEffect131(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect131(haptics);
    }

    /**
     * Preset effects depend only on the haptics handle, and the registry's own haptics is passed
     * on each call. The same holds for every createPresetEffect and createBasicEffect method.
     */
    private static final HapticEffect createPresetEffect1(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect1(haptics);
    }

    private static final HapticEffect createPresetEffect48(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect48(haptics);
    }

    /**
     * Pattern effects are handed the registry's shared pattern helper instead of building one of
     * their own. The same holds for every createPatternEffect method.
     */
    private static final HapticEffect createPatternEffect1(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect1(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createPresetEffect132(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect132(haptics);
    }

    private static final HapticEffect createPresetEffect2(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect2(haptics);
    }

    private static final HapticEffect createPresetEffect49(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect49(haptics);
    }

    private static final HapticEffect createPresetEffect85(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect85(haptics);
    }

    private static final HapticEffect createPresetEffect133(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect133(haptics);
    }

    private static final HapticEffect createPresetEffect3(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect3(haptics);
    }

    private static final HapticEffect createPresetEffect50(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect50(haptics);
    }

    private static final HapticEffect createPresetEffect86(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect86(haptics);
    }

    private static final HapticEffect createPresetEffect134(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect134(haptics);
    }

    private static final HapticEffect createPresetEffect4(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect4(haptics);
    }

    private static final HapticEffect createPresetEffect51(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect51(haptics);
    }

    private static final HapticEffect createPresetEffect87(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect87(haptics);
    }

    private static final HapticEffect createPatternEffect6(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect6(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createBasicEffect6(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect6(haptics);
    }

    private static final HapticEffect createPresetEffect52(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect52(haptics);
    }

    private static final HapticEffect createPresetEffect88(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect88(haptics);
    }

    private static final HapticEffect createPresetEffect135(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect135(haptics);
    }

    private static final HapticEffect createPresetEffect5(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect5(haptics);
    }

    private static final HapticEffect createPresetEffect53(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect53(haptics);
    }

    private static final HapticEffect createPresetEffect89(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect89(haptics);
    }

    private static final HapticEffect createPresetEffect136(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect136(haptics);
    }

    private static final HapticEffect createPresetEffect6(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect6(haptics);
    }

    private static final HapticEffect createPresetEffect54(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect54(haptics);
    }

    private static final HapticEffect createPresetEffect90(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect90(haptics);
    }

    private static final HapticEffect createPresetEffect137(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect137(haptics);
    }

    private static final HapticEffect createPresetEffect7(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect7(haptics);
    }

    /**
     * Produces the single canonical key used for both the factory table and the cache.
     */
    private final String normalizeName(String name) {
        // Locale.ROOT keeps the key the same whatever the device locale is. A locale-specific
        // lowercasing can map letters such as 'I' to a different character, so a name would miss
        // its factory on some devices.
        String lowerCase = name.toLowerCase(Locale.ROOT);
        s_2.g(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }

    private static final HapticEffect createPresetEffect91(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect91(haptics);
    }

    private static final HapticEffect createPresetEffect138(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect138(haptics);
    }

    private static final HapticEffect createPresetEffect8(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect8(haptics);
    }

    private static final HapticEffect createPresetEffect92(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect92(haptics);
    }

    private static final HapticEffect createPresetEffect139(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect139(haptics);
    }

    private static final HapticEffect createPresetEffect9(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect9(haptics);
    }

    private static final HapticEffect createPresetEffect93(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect93(haptics);
    }

    private static final HapticEffect createPresetEffect140(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect140(haptics);
    }

    private static final HapticEffect createPresetEffect10(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect10(haptics);
    }

    private static final HapticEffect createPresetEffect94(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect94(haptics);
    }

    private static final HapticEffect createPresetEffect141(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect141(haptics);
    }

    private static final HapticEffect createPresetEffect11(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect11(haptics);
    }

    private static final HapticEffect createPatternEffect2(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect2(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createPresetEffect142(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect142(haptics);
    }

    private static final HapticEffect createPresetEffect12(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect12(haptics);
    }

    private static final HapticEffect createPresetEffect95(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect95(haptics);
    }

    private static final HapticEffect createPresetEffect143(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect143(haptics);
    }

    private static final HapticEffect createPresetEffect13(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect13(haptics);
    }

    private static final HapticEffect createPresetEffect96(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect96(haptics);
    }

    private static final HapticEffect createPresetEffect144(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect144(haptics);
    }

    private static final HapticEffect createPresetEffect14(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect14(haptics);
    }

    private static final HapticEffect createPresetEffect97(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect97(haptics);
    }

    private static final HapticEffect createPatternEffect7(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect7(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createBasicEffect7(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect7(haptics);
    }

    private static final HapticEffect createPresetEffect98(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect98(haptics);
    }

    private static final HapticEffect createPresetEffect145(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect145(haptics);
    }

    private static final HapticEffect createPresetEffect15(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect15(haptics);
    }

    private static final HapticEffect createPresetEffect99(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect99(haptics);
    }

    // With caching on, an effect is built once per name and reused.
    private final HapticEffect createEffect(String name) {
        // Both the cache and the factory table use the lowercased key. For example, "Buzz", "BUZZ"
        // and "buzz" all reach the same factory and share one cached instance.
        String key = normalizeName(name);
        if (this.caching) {
            HapticEffect cachedEffect = this.cache.get(key);
            if (cachedEffect == null) {
                Function1<Haptics, HapticEffect> factory = this.factories.get(key);
                // An unknown name returns null and stores nothing. It is looked up again on every
                // call, and no error is raised here.
                if (factory == null) {
                    return null;
                }
                // The registry's own haptics handle is passed to every factory. All effects built
                // here therefore drive the same haptics object.
                cachedEffect = (HapticEffect) factory.invoke(this.haptics);
                // A factory that yields null leaves no cache entry. The same name will call the
                // factory again on the next request instead of returning a stored null.
                if (cachedEffect == null) {
                    return null;
                }
                // The effect is stored under the normalized key, so later calls with any casing of
                // the name get this same object.
                this.cache.put(key, cachedEffect);
            }
            return cachedEffect;
        }
        // When caching is off, every call builds a new instance and the cache is neither read nor
        // written. setCaching(false) has already emptied the cache, so no stale entry survives
        // alongside this path.
        Function1<Haptics, HapticEffect> factory = this.factories.get(key);
        if (factory != null) {
            HapticEffect effect = factory.invoke(this.haptics);
            if (effect != null) {
                return effect;
            }
        }
        return null;
    }

    private static final HapticEffect createPresetEffect146(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect146(haptics);
    }

    private static final HapticEffect createPresetEffect16(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect16(haptics);
    }

    private static final HapticEffect createPresetEffect100(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect100(haptics);
    }

    private static final HapticEffect createPresetEffect147(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect147(haptics);
    }

    private static final HapticEffect createPresetEffect17(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect17(haptics);
    }

    private static final Object createBasicEffect1(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect1(haptics);
    }

    private static final HapticEffect createBasicEffect2(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect2(haptics);
    }

    private static final HapticEffect createPresetEffect101(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect101(haptics);
    }

    private static final HapticEffect createPresetEffect148(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect148(haptics);
    }

    private static final HapticEffect createPresetEffect18(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect18(haptics);
    }

    /**
     * Primitive effects are handed the registry's shared primitives helper. The same holds for
     * every createPrimitiveEffect method.
     */
    private static final HapticEffect createPrimitiveEffect2(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PrimitiveEffect2(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect102(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect102(haptics);
    }

    private static final HapticEffect createPresetEffect149(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect149(haptics);
    }

    private static final HapticEffect createPresetEffect19(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect19(haptics);
    }

    private static final HapticEffect createPresetEffect55(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect55(haptics);
    }

    private static final HapticEffect createPresetEffect103(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect103(haptics);
    }

    private static final HapticEffect createPresetEffect150(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect150(haptics);
    }

    private static final HapticEffect createPresetEffect20(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect20(haptics);
    }

    private static final HapticEffect createPresetEffect56(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect56(haptics);
    }

    private static final HapticEffect createPresetEffect104(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect104(haptics);
    }

    private static final HapticEffect createPresetEffect151(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect151(haptics);
    }

    private static final HapticEffect createPresetEffect21(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect21(haptics);
    }

    private static final HapticEffect createPresetEffect57(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect57(haptics);
    }

    private static final HapticEffect createPatternEffect3(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect3(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createBasicEffect3(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect3(haptics);
    }

    private static final HapticEffect createPresetEffect22(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect22(haptics);
    }

    private static final HapticEffect createPresetEffect58(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect58(haptics);
    }

    private static final HapticEffect createPresetEffect105(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect105(haptics);
    }

    private static final HapticEffect createPatternEffect8(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect8(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createPresetEffect23(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect23(haptics);
    }

    private static final HapticEffect createPresetEffect59(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect59(haptics);
    }

    private static final HapticEffect createPresetEffect106(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect106(haptics);
    }

    /**
     * Activity effects are handed the registry's shared activity wrapper. The same holds for every
     * createActivityEffect method.
     */
    private static final HapticEffect createActivityEffect1(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect1(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect24(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect24(haptics);
    }

    private static final HapticEffect createPresetEffect60(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect60(haptics);
    }

    private static final HapticEffect createPresetEffect107(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect107(haptics);
    }

    private static final HapticEffect createActivityEffect2(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect2(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createBasicEffect8(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect8(haptics);
    }

    private static final HapticEffect createPresetEffect61(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect61(haptics);
    }

    private static final HapticEffect createPresetEffect108(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect108(haptics);
    }

    private static final HapticEffect createActivityEffect3(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect3(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect25(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect25(haptics);
    }

    private static final HapticEffect createPresetEffect62(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect62(haptics);
    }

    private static final HapticEffect createPresetEffect109(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect109(haptics);
    }

    private static final HapticEffect createActivityEffect4(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect4(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect26(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect26(haptics);
    }

    private static final HapticEffect createPresetEffect63(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect63(haptics);
    }

    private static final HapticEffect createPresetEffect110(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect110(haptics);
    }

    private static final HapticEffect createActivityEffect5(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect5(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect27(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect27(haptics);
    }

    private static final HapticEffect createPresetEffect64(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect64(haptics);
    }

    private static final HapticEffect createPresetEffect111(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect111(haptics);
    }

    private static final HapticEffect createActivityEffect6(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect6(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect28(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect28(haptics);
    }

    private static final HapticEffect createPrimitiveEffect3(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PrimitiveEffect3(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect112(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect112(haptics);
    }

    private static final HapticEffect createActivityEffect7(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect7(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect29(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect29(haptics);
    }

    private static final HapticEffect createPresetEffect65(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect65(haptics);
    }

    private static final HapticEffect createPresetEffect113(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect113(haptics);
    }

    private static final HapticEffect createActivityEffect8(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect8(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect30(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect30(haptics);
    }

    private static final HapticEffect createPresetEffect66(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect66(haptics);
    }

    private static final HapticEffect createPresetEffect114(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect114(haptics);
    }

    private static final HapticEffect createActivityEffect9(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect9(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect31(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect31(haptics);
    }

    private static final HapticEffect createPresetEffect67(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect67(haptics);
    }

    private static final HapticEffect createPatternEffect4(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect4(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createBasicEffect4(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect4(haptics);
    }

    private static final HapticEffect createPresetEffect32(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect32(haptics);
    }

    private static final HapticEffect createPresetEffect68(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect68(haptics);
    }

    private static final HapticEffect createPresetEffect115(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect115(haptics);
    }

    private static final HapticEffect createActivityEffect10(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect10(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect33(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect33(haptics);
    }

    private static final HapticEffect createPresetEffect69(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect69(haptics);
    }

    private static final HapticEffect createPresetEffect116(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect116(haptics);
    }

    private static final HapticEffect createActivityEffect11(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect11(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect34(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect34(haptics);
    }

    private static final HapticEffect createPresetEffect70(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect70(haptics);
    }

    private static final HapticEffect createPresetEffect117(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect117(haptics);
    }

    private static final HapticEffect createActivityEffect12(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect12(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createBasicEffect9(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect9(haptics);
    }

    private static final HapticEffect createPresetEffect71(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect71(haptics);
    }

    private static final HapticEffect createPresetEffect118(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect118(haptics);
    }

    private static final HapticEffect createActivityEffect13(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect13(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect35(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect35(haptics);
    }

    private static final HapticEffect createPresetEffect72(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect72(haptics);
    }

    private static final HapticEffect createPresetEffect119(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect119(haptics);
    }

    private static final HapticEffect createActivityEffect14(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect14(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect36(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect36(haptics);
    }

    private static final HapticEffect createPresetEffect73(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect73(haptics);
    }

    private static final HapticEffect createPresetEffect120(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect120(haptics);
    }

    private static final HapticEffect createActivityEffect15(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect15(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect37(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect37(haptics);
    }

    private static final HapticEffect createPresetEffect74(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect74(haptics);
    }

    private static final HapticEffect createPresetEffect121(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect121(haptics);
    }

    private static final HapticEffect createActivityEffect16(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect16(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect38(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect38(haptics);
    }

    private static final HapticEffect createPrimitiveEffect4(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PrimitiveEffect4(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect122(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect122(haptics);
    }

    private static final HapticEffect createActivityEffect17(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect17(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect39(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect39(haptics);
    }

    private static final HapticEffect createPresetEffect75(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect75(haptics);
    }

    private static final HapticEffect createPresetEffect123(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect123(haptics);
    }

    private static final HapticEffect createActivityEffect18(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect18(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect40(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect40(haptics);
    }

    private static final HapticEffect createPresetEffect76(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect76(haptics);
    }

    private static final HapticEffect createPresetEffect124(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect124(haptics);
    }

    private static final HapticEffect createActivityEffect19(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect19(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect41(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect41(haptics);
    }

    private static final HapticEffect createPresetEffect77(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect77(haptics);
    }

    private static final HapticEffect createPatternEffect5(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PatternEffect5(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createBasicEffect5(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new BasicEffect5(haptics);
    }

    private static final HapticEffect createPresetEffect42(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect42(haptics);
    }

    private static final HapticEffect createPresetEffect78(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect78(haptics);
    }

    private static final HapticEffect createPresetEffect125(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect125(haptics);
    }

    private static final HapticEffect createActivityEffect20(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect20(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect43(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect43(haptics);
    }

    private static final HapticEffect createPresetEffect79(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect79(haptics);
    }

    private static final HapticEffect createPresetEffect126(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect126(haptics);
    }

    private static final HapticEffect createActivityEffect21(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect21(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect44(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect44(haptics);
    }

    private static final HapticEffect createPresetEffect80(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect80(haptics);
    }

    private static final HapticEffect createPresetEffect127(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect127(haptics);
    }

    private static final HapticEffect createActivityEffect22(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect22(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPrimitiveEffect1(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PrimitiveEffect1(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect81(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect81(haptics);
    }

    private static final HapticEffect createPresetEffect128(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect128(haptics);
    }

    private static final HapticEffect createActivityEffect23(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect23(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect45(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect45(haptics);
    }

    private static final HapticEffect createPresetEffect82(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect82(haptics);
    }

    private static final HapticEffect createPresetEffect129(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect129(haptics);
    }

    private static final HapticEffect createActivityEffect24(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect24(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect46(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect46(haptics);
    }

    private static final HapticEffect createPresetEffect83(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect83(haptics);
    }

    private static final HapticEffect createPresetEffect130(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect130(haptics);
    }

    private static final HapticEffect createActivityEffect25(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new ActivityEffect25(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect47(Haptics haptics) {
        s_2.h(haptics, "haptics");
        return new PresetEffect47(haptics);
    }

    public final void prepare(String name) {
        s_2.h(name, "name");
        // Calling prepare turns caching back on, even after setCaching(false). Without this the
        // warmed effect would not be stored and the call would have no lasting effect. From here
        // on, getEffect returns shared instances again.
        this.caching = true;
        // Only the side effect of filling the cache matters, and the returned effect is discarded.
        // An unknown name or a null factory result is silently ignored.
        createEffect(name);
    }

    /**
     * Names are warmed in list order, and an empty list does nothing. A repeated name, or names
     * that differ only in case, reuse the entry built by their first occurrence. Because prepare
     * is called for each name, caching ends up on even for a list of names that are all unknown.
     */
    public final void prepareAll(List<String> names) {
        s_2.h(names, "names");
        Iterator<String> it = names.iterator();
        while (it.hasNext()) {
            prepare(it.next());
        }
    }

    /**
     * Caching stays as it is. With caching still on, the next request for each name runs its
     * factory again and stores a new instance. Effects already returned to callers are only
     * dropped from the cache.
     */
    public final void clearCache() {
        this.cache.clear();
    }

    /**
     * Passing true does not rebuild anything. Effects are created lazily on the next getEffect or
     * prepare.
     */
    public final void setCaching(boolean enabled) {
        this.caching = enabled;
        // Disabling caching also drops every stored effect. Turning it back on later starts from
        // an empty cache. Enabling caching while it is already on keeps what is stored.
        if (!enabled) {
            clearCache();
        }
    }

    /**
     * With caching on, the same object is returned for every casing of a name until the cache is
     * cleared. With caching off, each call returns a new object. The result is null when no
     * factory matches the lowercased name or when the factory yields null.
     */
    public final HapticEffect getEffect(String name) {
        s_2.h(name, "name");
        return createEffect(name);
    }
}
