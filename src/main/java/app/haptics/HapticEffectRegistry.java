/*
 * Builds haptic effect objects on request by name and, while caching is on, keeps one instance per
 * name for reuse. The constructor creates three shared helpers from the engine and the activity
 * provider. It then fills a table that maps lowercased effect names to lambdas, and each lambda
 * calls a private static builder that constructs one effect with the Haptics handle and, for three
 * families, one of those helpers. getEffect and prepare both go through createEffect, which
 * normalizes the name, checks the cache, falls back to the table and returns null for unknown
 * names. prepare and prepareAll warm the cache and turn caching on; setCaching(false) stops reuse
 * and empties the cache; clearCache only empties it.
 */
package app.haptics;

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

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Owns one Haptics handle and three helper objects and lends them to every effect it builds. The
 * class does no synchronization of its own: createEffect, prepare, clearCache and setCaching read
 * and write cache and caching without locks.
 */
public final class HapticEffectRegistry {
    /**
     * Handed to every builder by createEffect, so all effects from one registry share this single
     * handle. The constructor checks it for null, which is why the builders' own null checks pass
     * on that path.
     */
    private final Haptics haptics;
    /**
     * Built once from the ActivityProvider and passed to each activity effect builder, so every
     * activity effect from this registry shares this one object.
     */
    private final ActivityHaptics activityHaptics;
    /**
     * Built once from the engine given to the constructor. Every primitive effect builder receives
     * this same instance rather than a new one.
     */
    private final Primitives primitives;
    /**
     * Built once from the same engine as primitives. Every pattern effect builder shares it, so
     * pattern and primitive effects both lead back to one engine object.
     */
    private final Patterns patterns;
    /**
     * Maps a lowercased effect name to the lambda that builds it. It is filled only in the
     * constructor and read only by createEffect, so the set of known names is fixed for the
     * registry's life. Iteration follows the order of the mapOf arguments.
     */
    private final Map<String, Function1<Haptics, HapticEffect>> factories;
    /**
     * Maps a lowercased name to the effect built for it while caching is on. It gains one entry
     * per distinct known name requested; unknown names and null results are never stored.
     * clearCache and setCaching(false) empty it.
     */
    private final Map<String, HapticEffect> cache;
    /**
     * Chooses which of the two paths createEffect takes. The constructor and every prepare call
     * set it to true; setCaching sets it to whatever value it is given.
     */
    private boolean caching;

    /**
     * Takes the platform haptics handle, an activity source and an engine. Nothing here builds an
     * effect: the table only holds lambdas, which run later when an effect is requested.
     */
    public HapticEffectRegistry(Haptics haptics, ActivityProvider activityProvider, HapticEngine engine) {
        // Each argument is checked before any field is assigned, so a null argument stops
        // construction at once. The check throws with the parameter's name in its message.
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        Intrinsics.checkNotNullParameter(activityProvider, "activityProvider");
        Intrinsics.checkNotNullParameter(engine, "engine");
        // Every field the builders read (haptics, primitives, patterns, activityHaptics) is
        // assigned before the table below is built. The lambdas only run after construction, when
        // all of these fields are in place.
        this.haptics = haptics;
        // Caching starts on. The first getEffect for a name builds the effect, and later calls
        // reuse that object until the cache is cleared.
        this.caching = true;
        this.cache = new LinkedHashMap<>();
        // primitives and patterns both wrap the one engine passed in, so effects from the two
        // families drive the same engine object.
        this.primitives = new Primitives(engine);
        this.patterns = new Patterns(engine);
        this.activityHaptics = new ActivityHaptics(activityProvider);
        // Each pair maps an effect class's companion name to a lambda that builds that effect.
        // Basic and preset lambdas call builders with the Haptics handle only; primitive, pattern
        // and activity lambdas also pass this, so the builder can reach the shared helper. mapOf
        // keeps the argument order. If two companion names are equal, the later pair replaces the
        // earlier one, and only the later builder stays reachable.
        Map<String, Function1<Haptics, HapticEffect>> namedFactories = MapsKt.mapOf(
            TuplesKt.to(BasicEffect1.Companion.getName(), h -> createBasicEffect1(h)),
            TuplesKt.to(BasicEffect2.Companion.getName(), h -> createBasicEffect2(h)),
            TuplesKt.to(BasicEffect3.Companion.getName(), h -> createBasicEffect3(h)),
            TuplesKt.to(BasicEffect4.Companion.getName(), h -> createBasicEffect4(h)),
            TuplesKt.to(BasicEffect5.Companion.getName(), h -> createBasicEffect5(h)),
            TuplesKt.to(BasicEffect6.Companion.getName(), h -> createBasicEffect6(h)),
            TuplesKt.to(BasicEffect7.Companion.getName(), h -> createBasicEffect7(h)),
            TuplesKt.to(BasicEffect8.Companion.getName(), h -> createBasicEffect8(h)),
            TuplesKt.to(BasicEffect9.Companion.getName(), h -> createBasicEffect9(h)),
            TuplesKt.to(PrimitiveEffect1.Companion.getName(), h -> createPrimitiveEffect1(this, h)),
            TuplesKt.to(PrimitiveEffect2.Companion.getName(), h -> createPrimitiveEffect2(this, h)),
            TuplesKt.to(PrimitiveEffect3.Companion.getName(), h -> createPrimitiveEffect3(this, h)),
            TuplesKt.to(PrimitiveEffect4.Companion.getName(), h -> createPrimitiveEffect4(this, h)),
            TuplesKt.to(PatternEffect1.Companion.getName(), h -> createPatternEffect1(this, h)),
            TuplesKt.to(PatternEffect2.Companion.getName(), h -> createPatternEffect2(this, h)),
            TuplesKt.to(PatternEffect3.Companion.getName(), h -> createPatternEffect3(this, h)),
            TuplesKt.to(PatternEffect4.Companion.getName(), h -> createPatternEffect4(this, h)),
            TuplesKt.to(PatternEffect5.Companion.getName(), h -> createPatternEffect5(this, h)),
            TuplesKt.to(PatternEffect6.Companion.getName(), h -> createPatternEffect6(this, h)),
            TuplesKt.to(PatternEffect7.Companion.getName(), h -> createPatternEffect7(this, h)),
            TuplesKt.to(PatternEffect8.Companion.getName(), h -> createPatternEffect8(this, h)),
            TuplesKt.to(ActivityEffect1.Companion.getName(), h -> createActivityEffect1(this, h)),
            TuplesKt.to(ActivityEffect2.Companion.getName(), h -> createActivityEffect2(this, h)),
            TuplesKt.to(ActivityEffect3.Companion.getName(), h -> createActivityEffect3(this, h)),
            TuplesKt.to(ActivityEffect4.Companion.getName(), h -> createActivityEffect4(this, h)),
            TuplesKt.to(ActivityEffect5.Companion.getName(), h -> createActivityEffect5(this, h)),
            TuplesKt.to(ActivityEffect6.Companion.getName(), h -> createActivityEffect6(this, h)),
            TuplesKt.to(ActivityEffect7.Companion.getName(), h -> createActivityEffect7(this, h)),
            TuplesKt.to(ActivityEffect8.Companion.getName(), h -> createActivityEffect8(this, h)),
            TuplesKt.to(ActivityEffect9.Companion.getName(), h -> createActivityEffect9(this, h)),
            TuplesKt.to(ActivityEffect10.Companion.getName(), h -> createActivityEffect10(this, h)),
            TuplesKt.to(ActivityEffect11.Companion.getName(), h -> createActivityEffect11(this, h)),
            TuplesKt.to(ActivityEffect12.Companion.getName(), h -> createActivityEffect12(this, h)),
            TuplesKt.to(ActivityEffect13.Companion.getName(), h -> createActivityEffect13(this, h)),
            TuplesKt.to(ActivityEffect14.Companion.getName(), h -> createActivityEffect14(this, h)),
            TuplesKt.to(ActivityEffect15.Companion.getName(), h -> createActivityEffect15(this, h)),
            TuplesKt.to(ActivityEffect16.Companion.getName(), h -> createActivityEffect16(this, h)),
            TuplesKt.to(ActivityEffect17.Companion.getName(), h -> createActivityEffect17(this, h)),
            TuplesKt.to(ActivityEffect18.Companion.getName(), h -> createActivityEffect18(this, h)),
            TuplesKt.to(ActivityEffect19.Companion.getName(), h -> createActivityEffect19(this, h)),
            TuplesKt.to(ActivityEffect20.Companion.getName(), h -> createActivityEffect20(this, h)),
            TuplesKt.to(ActivityEffect21.Companion.getName(), h -> createActivityEffect21(this, h)),
            TuplesKt.to(ActivityEffect22.Companion.getName(), h -> createActivityEffect22(this, h)),
            TuplesKt.to(ActivityEffect23.Companion.getName(), h -> createActivityEffect23(this, h)),
            TuplesKt.to(ActivityEffect24.Companion.getName(), h -> createActivityEffect24(this, h)),
            TuplesKt.to(ActivityEffect25.Companion.getName(), h -> createActivityEffect25(this, h)),
            TuplesKt.to(PresetEffect1.Companion.getName(), h -> createPresetEffect1(h)),
            TuplesKt.to(PresetEffect2.Companion.getName(), h -> createPresetEffect2(h)),
            TuplesKt.to(PresetEffect3.Companion.getName(), h -> createPresetEffect3(h)),
            TuplesKt.to(PresetEffect4.Companion.getName(), h -> createPresetEffect4(h)),
            TuplesKt.to(PresetEffect5.Companion.getName(), h -> createPresetEffect5(h)),
            TuplesKt.to(PresetEffect6.Companion.getName(), h -> createPresetEffect6(h)),
            TuplesKt.to(PresetEffect7.Companion.getName(), h -> createPresetEffect7(h)),
            TuplesKt.to(PresetEffect8.Companion.getName(), h -> createPresetEffect8(h)),
            TuplesKt.to(PresetEffect9.Companion.getName(), h -> createPresetEffect9(h)),
            TuplesKt.to(PresetEffect10.Companion.getName(), h -> createPresetEffect10(h)),
            TuplesKt.to(PresetEffect11.Companion.getName(), h -> createPresetEffect11(h)),
            TuplesKt.to(PresetEffect12.Companion.getName(), h -> createPresetEffect12(h)),
            TuplesKt.to(PresetEffect13.Companion.getName(), h -> createPresetEffect13(h)),
            TuplesKt.to(PresetEffect14.Companion.getName(), h -> createPresetEffect14(h)),
            TuplesKt.to(PresetEffect15.Companion.getName(), h -> createPresetEffect15(h)),
            TuplesKt.to(PresetEffect16.Companion.getName(), h -> createPresetEffect16(h)),
            TuplesKt.to(PresetEffect17.Companion.getName(), h -> createPresetEffect17(h)),
            TuplesKt.to(PresetEffect18.Companion.getName(), h -> createPresetEffect18(h)),
            TuplesKt.to(PresetEffect19.Companion.getName(), h -> createPresetEffect19(h)),
            TuplesKt.to(PresetEffect20.Companion.getName(), h -> createPresetEffect20(h)),
            TuplesKt.to(PresetEffect21.Companion.getName(), h -> createPresetEffect21(h)),
            TuplesKt.to(PresetEffect22.Companion.getName(), h -> createPresetEffect22(h)),
            TuplesKt.to(PresetEffect23.Companion.getName(), h -> createPresetEffect23(h)),
            TuplesKt.to(PresetEffect24.Companion.getName(), h -> createPresetEffect24(h)),
            TuplesKt.to(PresetEffect25.Companion.getName(), h -> createPresetEffect25(h)),
            TuplesKt.to(PresetEffect26.Companion.getName(), h -> createPresetEffect26(h)),
            TuplesKt.to(PresetEffect27.Companion.getName(), h -> createPresetEffect27(h)),
            TuplesKt.to(PresetEffect28.Companion.getName(), h -> createPresetEffect28(h)),
            TuplesKt.to(PresetEffect29.Companion.getName(), h -> createPresetEffect29(h)),
            TuplesKt.to(PresetEffect30.Companion.getName(), h -> createPresetEffect30(h)),
            TuplesKt.to(PresetEffect31.Companion.getName(), h -> createPresetEffect31(h)),
            TuplesKt.to(PresetEffect32.Companion.getName(), h -> createPresetEffect32(h)),
            TuplesKt.to(PresetEffect33.Companion.getName(), h -> createPresetEffect33(h)),
            TuplesKt.to(PresetEffect34.Companion.getName(), h -> createPresetEffect34(h)),
            TuplesKt.to(PresetEffect35.Companion.getName(), h -> createPresetEffect35(h)),
            TuplesKt.to(PresetEffect36.Companion.getName(), h -> createPresetEffect36(h)),
            TuplesKt.to(PresetEffect37.Companion.getName(), h -> createPresetEffect37(h)),
            TuplesKt.to(PresetEffect38.Companion.getName(), h -> createPresetEffect38(h)),
            TuplesKt.to(PresetEffect39.Companion.getName(), h -> createPresetEffect39(h)),
            TuplesKt.to(PresetEffect40.Companion.getName(), h -> createPresetEffect40(h)),
            TuplesKt.to(PresetEffect41.Companion.getName(), h -> createPresetEffect41(h)),
            TuplesKt.to(PresetEffect42.Companion.getName(), h -> createPresetEffect42(h)),
            TuplesKt.to(PresetEffect43.Companion.getName(), h -> createPresetEffect43(h)),
            TuplesKt.to(PresetEffect44.Companion.getName(), h -> createPresetEffect44(h)),
            TuplesKt.to(PresetEffect45.Companion.getName(), h -> createPresetEffect45(h)),
            TuplesKt.to(PresetEffect46.Companion.getName(), h -> createPresetEffect46(h)),
            TuplesKt.to(PresetEffect47.Companion.getName(), h -> createPresetEffect47(h)),
            TuplesKt.to(PresetEffect48.Companion.getName(), h -> createPresetEffect48(h)),
            TuplesKt.to(PresetEffect49.Companion.getName(), h -> createPresetEffect49(h)),
            TuplesKt.to(PresetEffect50.Companion.getName(), h -> createPresetEffect50(h)),
            TuplesKt.to(PresetEffect51.Companion.getName(), h -> createPresetEffect51(h)),
            TuplesKt.to(PresetEffect52.Companion.getName(), h -> createPresetEffect52(h)),
            TuplesKt.to(PresetEffect53.Companion.getName(), h -> createPresetEffect53(h)),
            TuplesKt.to(PresetEffect54.Companion.getName(), h -> createPresetEffect54(h)),
            TuplesKt.to(PresetEffect55.Companion.getName(), h -> createPresetEffect55(h)),
            TuplesKt.to(PresetEffect56.Companion.getName(), h -> createPresetEffect56(h)),
            TuplesKt.to(PresetEffect57.Companion.getName(), h -> createPresetEffect57(h)),
            TuplesKt.to(PresetEffect58.Companion.getName(), h -> createPresetEffect58(h)),
            TuplesKt.to(PresetEffect59.Companion.getName(), h -> createPresetEffect59(h)),
            TuplesKt.to(PresetEffect60.Companion.getName(), h -> createPresetEffect60(h)),
            TuplesKt.to(PresetEffect61.Companion.getName(), h -> createPresetEffect61(h)),
            TuplesKt.to(PresetEffect62.Companion.getName(), h -> createPresetEffect62(h)),
            TuplesKt.to(PresetEffect63.Companion.getName(), h -> createPresetEffect63(h)),
            TuplesKt.to(PresetEffect64.Companion.getName(), h -> createPresetEffect64(h)),
            TuplesKt.to(PresetEffect65.Companion.getName(), h -> createPresetEffect65(h)),
            TuplesKt.to(PresetEffect66.Companion.getName(), h -> createPresetEffect66(h)),
            TuplesKt.to(PresetEffect67.Companion.getName(), h -> createPresetEffect67(h)),
            TuplesKt.to(PresetEffect68.Companion.getName(), h -> createPresetEffect68(h)),
            TuplesKt.to(PresetEffect69.Companion.getName(), h -> createPresetEffect69(h)),
            TuplesKt.to(PresetEffect70.Companion.getName(), h -> createPresetEffect70(h)),
            TuplesKt.to(PresetEffect71.Companion.getName(), h -> createPresetEffect71(h)),
            TuplesKt.to(PresetEffect72.Companion.getName(), h -> createPresetEffect72(h)),
            TuplesKt.to(PresetEffect73.Companion.getName(), h -> createPresetEffect73(h)),
            TuplesKt.to(PresetEffect74.Companion.getName(), h -> createPresetEffect74(h)),
            TuplesKt.to(PresetEffect75.Companion.getName(), h -> createPresetEffect75(h)),
            TuplesKt.to(PresetEffect76.Companion.getName(), h -> createPresetEffect76(h)),
            TuplesKt.to(PresetEffect77.Companion.getName(), h -> createPresetEffect77(h)),
            TuplesKt.to(PresetEffect78.Companion.getName(), h -> createPresetEffect78(h)),
            TuplesKt.to(PresetEffect79.Companion.getName(), h -> createPresetEffect79(h)),
            TuplesKt.to(PresetEffect80.Companion.getName(), h -> createPresetEffect80(h)),
            TuplesKt.to(PresetEffect81.Companion.getName(), h -> createPresetEffect81(h)),
            TuplesKt.to(PresetEffect82.Companion.getName(), h -> createPresetEffect82(h)),
            TuplesKt.to(PresetEffect83.Companion.getName(), h -> createPresetEffect83(h)),
            TuplesKt.to(PresetEffect84.Companion.getName(), h -> createPresetEffect84(h)),
            TuplesKt.to(PresetEffect85.Companion.getName(), h -> createPresetEffect85(h)),
            TuplesKt.to(PresetEffect86.Companion.getName(), h -> createPresetEffect86(h)),
            TuplesKt.to(PresetEffect87.Companion.getName(), h -> createPresetEffect87(h)),
            TuplesKt.to(PresetEffect88.Companion.getName(), h -> createPresetEffect88(h)),
            TuplesKt.to(PresetEffect89.Companion.getName(), h -> createPresetEffect89(h)),
            TuplesKt.to(PresetEffect90.Companion.getName(), h -> createPresetEffect90(h)),
            TuplesKt.to(PresetEffect91.Companion.getName(), h -> createPresetEffect91(h)),
            TuplesKt.to(PresetEffect92.Companion.getName(), h -> createPresetEffect92(h)),
            TuplesKt.to(PresetEffect93.Companion.getName(), h -> createPresetEffect93(h)),
            TuplesKt.to(PresetEffect94.Companion.getName(), h -> createPresetEffect94(h)),
            TuplesKt.to(PresetEffect95.Companion.getName(), h -> createPresetEffect95(h)),
            TuplesKt.to(PresetEffect96.Companion.getName(), h -> createPresetEffect96(h)),
            TuplesKt.to(PresetEffect97.Companion.getName(), h -> createPresetEffect97(h)),
            TuplesKt.to(PresetEffect98.Companion.getName(), h -> createPresetEffect98(h)),
            TuplesKt.to(PresetEffect99.Companion.getName(), h -> createPresetEffect99(h)),
            TuplesKt.to(PresetEffect100.Companion.getName(), h -> createPresetEffect100(h)),
            TuplesKt.to(PresetEffect101.Companion.getName(), h -> createPresetEffect101(h)),
            TuplesKt.to(PresetEffect102.Companion.getName(), h -> createPresetEffect102(h)),
            TuplesKt.to(PresetEffect103.Companion.getName(), h -> createPresetEffect103(h)),
            TuplesKt.to(PresetEffect104.Companion.getName(), h -> createPresetEffect104(h)),
            TuplesKt.to(PresetEffect105.Companion.getName(), h -> createPresetEffect105(h)),
            TuplesKt.to(PresetEffect106.Companion.getName(), h -> createPresetEffect106(h)),
            TuplesKt.to(PresetEffect107.Companion.getName(), h -> createPresetEffect107(h)),
            TuplesKt.to(PresetEffect108.Companion.getName(), h -> createPresetEffect108(h)),
            TuplesKt.to(PresetEffect109.Companion.getName(), h -> createPresetEffect109(h)),
            TuplesKt.to(PresetEffect110.Companion.getName(), h -> createPresetEffect110(h)),
            TuplesKt.to(PresetEffect111.Companion.getName(), h -> createPresetEffect111(h)),
            TuplesKt.to(PresetEffect112.Companion.getName(), h -> createPresetEffect112(h)),
            TuplesKt.to(PresetEffect113.Companion.getName(), h -> createPresetEffect113(h)),
            TuplesKt.to(PresetEffect114.Companion.getName(), h -> createPresetEffect114(h)),
            TuplesKt.to(PresetEffect115.Companion.getName(), h -> createPresetEffect115(h)),
            TuplesKt.to(PresetEffect116.Companion.getName(), h -> createPresetEffect116(h)),
            TuplesKt.to(PresetEffect117.Companion.getName(), h -> createPresetEffect117(h)),
            TuplesKt.to(PresetEffect118.Companion.getName(), h -> createPresetEffect118(h)),
            TuplesKt.to(PresetEffect119.Companion.getName(), h -> createPresetEffect119(h)),
            TuplesKt.to(PresetEffect120.Companion.getName(), h -> createPresetEffect120(h)),
            TuplesKt.to(PresetEffect121.Companion.getName(), h -> createPresetEffect121(h)),
            TuplesKt.to(PresetEffect122.Companion.getName(), h -> createPresetEffect122(h)),
            TuplesKt.to(PresetEffect123.Companion.getName(), h -> createPresetEffect123(h)),
            TuplesKt.to(PresetEffect124.Companion.getName(), h -> createPresetEffect124(h)),
            TuplesKt.to(PresetEffect125.Companion.getName(), h -> createPresetEffect125(h)),
            TuplesKt.to(PresetEffect126.Companion.getName(), h -> createPresetEffect126(h)),
            TuplesKt.to(PresetEffect127.Companion.getName(), h -> createPresetEffect127(h)),
            TuplesKt.to(PresetEffect128.Companion.getName(), h -> createPresetEffect128(h)),
            TuplesKt.to(PresetEffect129.Companion.getName(), h -> createPresetEffect129(h)),
            TuplesKt.to(PresetEffect130.Companion.getName(), h -> createPresetEffect130(h)),
            TuplesKt.to(PresetEffect131.Companion.getName(), h -> createPresetEffect131(h)),
            TuplesKt.to(PresetEffect132.Companion.getName(), h -> createPresetEffect132(h)),
            TuplesKt.to(PresetEffect133.Companion.getName(), h -> createPresetEffect133(h)),
            TuplesKt.to(PresetEffect134.Companion.getName(), h -> createPresetEffect134(h)),
            TuplesKt.to(PresetEffect135.Companion.getName(), h -> createPresetEffect135(h)),
            TuplesKt.to(PresetEffect136.Companion.getName(), h -> createPresetEffect136(h)),
            TuplesKt.to(PresetEffect137.Companion.getName(), h -> createPresetEffect137(h)),
            TuplesKt.to(PresetEffect138.Companion.getName(), h -> createPresetEffect138(h)),
            TuplesKt.to(PresetEffect139.Companion.getName(), h -> createPresetEffect139(h)),
            TuplesKt.to(PresetEffect140.Companion.getName(), h -> createPresetEffect140(h)),
            TuplesKt.to(PresetEffect141.Companion.getName(), h -> createPresetEffect141(h)),
            TuplesKt.to(PresetEffect142.Companion.getName(), h -> createPresetEffect142(h)),
            TuplesKt.to(PresetEffect143.Companion.getName(), h -> createPresetEffect143(h)),
            TuplesKt.to(PresetEffect144.Companion.getName(), h -> createPresetEffect144(h)),
            TuplesKt.to(PresetEffect145.Companion.getName(), h -> createPresetEffect145(h)),
            TuplesKt.to(PresetEffect146.Companion.getName(), h -> createPresetEffect146(h)),
            TuplesKt.to(PresetEffect147.Companion.getName(), h -> createPresetEffect147(h)),
            TuplesKt.to(PresetEffect148.Companion.getName(), h -> createPresetEffect148(h)),
            TuplesKt.to(PresetEffect149.Companion.getName(), h -> createPresetEffect149(h)),
            TuplesKt.to(PresetEffect150.Companion.getName(), h -> createPresetEffect150(h)),
            TuplesKt.to(PresetEffect151.Companion.getName(), h -> createPresetEffect151(h))
        );
        // Factories are keyed by the lowercased effect name.
        Map<String, Function1<Haptics, HapticEffect>> map = new LinkedHashMap<>(MapsKt.mapCapacity(namedFactories.size()));
        // The destination map is sized from namedFactories.size() through mapCapacity, so filling
        // it needs no rehashing. Each entry is copied under its normalized name: a companion name
        // such as "Tick" becomes the key "tick". createEffect lowercases its input the same way,
        // so "TICK", "Tick" and "tick" all find this builder.
        for (Map.Entry<String, Function1<Haptics, HapticEffect>> entry : namedFactories.entrySet()) {
            // put replaces the value on a repeated key. Two names that differ only in case, such
            // as "Buzz" and "buzz", therefore collapse into one entry that holds the builder
            // listed later in mapOf, and the table can end up smaller than the number of pairs.
            map.put(normalizeName(entry.getKey()), entry.getValue());
        }
        // The table is stored only after every entry is copied in, and nothing adds to it or
        // removes from it afterwards.
        this.factories = map;
    }

    /**
     * Preset builders such as this one take only the Haptics handle. Unlike the pattern, primitive
     * and activity builders they need no registry helper, so the constructor's lambdas call them
     * without passing this.
     */
    private static final HapticEffect createPresetEffect84(Haptics haptics) {
        // On the createEffect path the argument is always this.haptics, which the constructor
        // already checked, so this check cannot fail there.
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        // Builds a new object on every call; reuse happens only through createEffect's cache. With
        // caching off, two lookups of this name yield two distinct PresetEffect84 instances.
        return new PresetEffect84(haptics);
    }

    /**
     * Reached when a caller asks for PresetEffect131's companion name in any letter case, because
     * both the table key and the lookup key pass through normalizeName.
     */
    private static final HapticEffect createPresetEffect131(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect131(haptics);
    }

    /**
     * The builders appear in no set order in the class, and their position has no effect. The
     * table's order comes only from the mapOf argument list in the constructor.
     */
    private static final HapticEffect createPresetEffect1(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect1(haptics);
    }

    /**
     * Private and static, so it runs only when createEffect invokes the table lambda that wraps
     * it; no other code here calls it directly.
     */
    private static final HapticEffect createPresetEffect48(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect48(haptics);
    }

    /**
     * Static, yet it needs the registry: the constructor's lambda passes this so the builder can
     * read the shared patterns helper. Every pattern effect built by one registry therefore uses
     * the same Patterns object.
     */
    private static final HapticEffect createPatternEffect1(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        // Only haptics is checked. The registry argument is the this captured by the lambda in the
        // constructor, so it is never null.
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        // patterns is final and was assigned before the table existed, so every call hands
        // PatternEffect1 the same helper object.
        return new PatternEffect1(haptics, hapticEffectRegistry.patterns);
    }

    /**
     * With caching on, this builder runs at most once per registry between cache clears. For
     * example, a prepare and then three getEffect calls for its name construct a single
     * PresetEffect132.
     */
    private static final HapticEffect createPresetEffect132(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect132(haptics);
    }

    /**
     * After clearCache or setCaching(false), the next request for PresetEffect2's name calls this
     * builder again and returns a new instance, different from any handed out before.
     */
    private static final HapticEffect createPresetEffect2(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect2(haptics);
    }

    /**
     * The effect receives the same Haptics handle as every other effect this registry builds,
     * namely the one given to the constructor.
     */
    private static final HapticEffect createPresetEffect49(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect49(haptics);
    }

    /**
     * If the PresetEffect85 constructor throws, the exception leaves getEffect or prepare, nothing
     * is cached for the name, and a prepareAll loop stops at that name.
     */
    private static final HapticEffect createPresetEffect85(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect85(haptics);
    }

    /**
     * The declared return type is HapticEffect, so callers of getEffect see only that type, not
     * PresetEffect133 itself.
     */
    private static final HapticEffect createPresetEffect133(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect133(haptics);
    }

    /**
     * Its lambda is the third preset pair in the mapOf list. It stays reachable only if no later
     * pair's name equals PresetEffect3's name after lowercasing.
     */
    private static final HapticEffect createPresetEffect3(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        // A constructor call never yields null, so createEffect always stores this result in the
        // cache when caching is on.
        return new PresetEffect3(haptics);
    }

    private static final HapticEffect createPresetEffect50(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect50(haptics);
    }

    private static final HapticEffect createPresetEffect86(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect86(haptics);
    }

    private static final HapticEffect createPresetEffect134(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect134(haptics);
    }

    private static final HapticEffect createPresetEffect4(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect4(haptics);
    }

    private static final HapticEffect createPresetEffect51(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect51(haptics);
    }

    private static final HapticEffect createPresetEffect87(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect87(haptics);
    }

    /**
     * PatternEffect6 receives the handle plus the registry's shared patterns helper, the same
     * object that the other pattern builders pass on.
     */
    private static final HapticEffect createPatternEffect6(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PatternEffect6(haptics, hapticEffectRegistry.patterns);
    }

    /**
     * Basic builders need only the Haptics handle, so the constructor's lambda calls this one
     * without passing the registry.
     */
    private static final HapticEffect createBasicEffect6(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect6(haptics);
    }

    private static final HapticEffect createPresetEffect52(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect52(haptics);
    }

    private static final HapticEffect createPresetEffect88(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect88(haptics);
    }

    /**
     * Requested through prepare, this builder runs at once and its result is stored, so the first
     * later getEffect for the name constructs nothing.
     */
    private static final HapticEffect createPresetEffect135(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect135(haptics);
    }

    private static final HapticEffect createPresetEffect5(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect5(haptics);
    }

    private static final HapticEffect createPresetEffect53(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect53(haptics);
    }

    private static final HapticEffect createPresetEffect89(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect89(haptics);
    }

    private static final HapticEffect createPresetEffect136(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect136(haptics);
    }

    /**
     * When two pairs in mapOf carry PresetEffect6's exact name, only the later lambda survives,
     * and this builder is then reached only if its pair comes last.
     */
    private static final HapticEffect createPresetEffect6(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect6(haptics);
    }

    private static final HapticEffect createPresetEffect54(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect54(haptics);
    }

    private static final HapticEffect createPresetEffect90(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect90(haptics);
    }

    private static final HapticEffect createPresetEffect137(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect137(haptics);
    }

    private static final HapticEffect createPresetEffect7(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect7(haptics);
    }

    /**
     * The single place that turns a name into a key. The constructor uses it when building the
     * table and createEffect uses it on every lookup, so the two always agree. A null name would
     * throw here, but both public entry points reject null first.
     */
    private final String normalizeName(String name) {
        // Locale.ROOT makes keys independent of the default locale, so keys built at construction
        // still match lookups made after the locale changes. Under a Turkish default locale, for
        // example, a plain toLowerCase turns "I" into a dotless i.
        return name.toLowerCase(Locale.ROOT);
    }

    private static final HapticEffect createPresetEffect91(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect91(haptics);
    }

    private static final HapticEffect createPresetEffect138(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect138(haptics);
    }

    private static final HapticEffect createPresetEffect8(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect8(haptics);
    }

    private static final HapticEffect createPresetEffect92(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect92(haptics);
    }

    private static final HapticEffect createPresetEffect139(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect139(haptics);
    }

    private static final HapticEffect createPresetEffect9(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect9(haptics);
    }

    private static final HapticEffect createPresetEffect93(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect93(haptics);
    }

    private static final HapticEffect createPresetEffect140(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect140(haptics);
    }

    /**
     * With caching off, every getEffect for PresetEffect10's name comes through here and allocates
     * a fresh effect object.
     */
    private static final HapticEffect createPresetEffect10(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect10(haptics);
    }

    private static final HapticEffect createPresetEffect94(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect94(haptics);
    }

    private static final HapticEffect createPresetEffect141(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect141(haptics);
    }

    private static final HapticEffect createPresetEffect11(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect11(haptics);
    }

    /**
     * The registry parameter is the this captured by the constructor's lambda. PatternEffect2
     * therefore gets the patterns helper of the registry that owns the table, never that of
     * another registry.
     */
    private static final HapticEffect createPatternEffect2(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PatternEffect2(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createPresetEffect142(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect142(haptics);
    }

    private static final HapticEffect createPresetEffect12(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect12(haptics);
    }

    private static final HapticEffect createPresetEffect95(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect95(haptics);
    }

    private static final HapticEffect createPresetEffect143(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect143(haptics);
    }

    private static final HapticEffect createPresetEffect13(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect13(haptics);
    }

    private static final HapticEffect createPresetEffect96(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect96(haptics);
    }

    private static final HapticEffect createPresetEffect144(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect144(haptics);
    }

    private static final HapticEffect createPresetEffect14(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect14(haptics);
    }

    private static final HapticEffect createPresetEffect97(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect97(haptics);
    }

    /**
     * Shares the registry's patterns helper with the other pattern effects; swapping the Patterns
     * object means changing only the constructor.
     */
    private static final HapticEffect createPatternEffect7(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PatternEffect7(haptics, hapticEffectRegistry.patterns);
    }

    /**
     * Like the other basic builders, it depends on no registry field, so it would behave the same
     * if the helpers changed.
     */
    private static final HapticEffect createBasicEffect7(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect7(haptics);
    }

    private static final HapticEffect createPresetEffect98(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect98(haptics);
    }

    private static final HapticEffect createPresetEffect145(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect145(haptics);
    }

    private static final HapticEffect createPresetEffect15(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect15(haptics);
    }

    private static final HapticEffect createPresetEffect99(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect99(haptics);
    }

    // With caching on, an effect is built once per name and reused.
    private final HapticEffect createEffect(String name) {
        // Normalizing first means the cache and the factory table are searched with the same
        // lowercase key. For example, "Click" and "CLICK" both become "click" and share one cache
        // entry.
        String key = normalizeName(name);
        // The flag is read on each call, so a setCaching change applies to the very next lookup.
        if (this.caching) {
            // A hit returns the stored instance without touching the factory table, so every
            // caller gets the same object until the cache is cleared.
            HapticEffect cachedEffect = this.cache.get(key);
            // Here null means a miss, because the cache never stores null values.
            if (cachedEffect == null) {
                // On a miss, the builder is looked up under the same normalized key.
                Function1<Haptics, HapticEffect> factory = this.factories.get(key);
                if (factory == null) {
                    // An unknown name yields null rather than an exception, and nothing is cached.
                    // A later request for the same unknown name repeats both lookups.
                    return null;
                }
                // Builds the effect with the registry's single Haptics handle. Any exception from
                // the effect's constructor passes straight out and leaves the cache unchanged for
                // this key.
                cachedEffect = factory.invoke(this.haptics);
                if (cachedEffect == null) {
                    // A null result is returned as is and not stored, so the next request calls
                    // the builder again.
                    return null;
                }
                // The effect is stored only after a non-null build. For example, the first
                // getEffect("click") builds and stores the effect, and the second returns that
                // object from the cache check above.
                this.cache.put(key, cachedEffect);
            }
            // Returns either the cached instance or the one just built and stored.
            return cachedEffect;
        }
        // With caching off, the cache is neither read nor written, so each call builds a fresh
        // instance; two getEffect("click") calls then return two different objects.
        Function1<Haptics, HapticEffect> factory = this.factories.get(key);
        // An unknown name skips the build and falls through to the final return.
        if (factory != null) {
            HapticEffect effect = factory.invoke(this.haptics);
            if (effect != null) {
                return effect;
            }
        }
        // Reached for an unknown name or a null build, and getEffect passes this null on to its
        // caller.
        return null;
    }

    private static final HapticEffect createPresetEffect146(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect146(haptics);
    }

    private static final HapticEffect createPresetEffect16(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect16(haptics);
    }

    private static final HapticEffect createPresetEffect100(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect100(haptics);
    }

    private static final HapticEffect createPresetEffect147(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect147(haptics);
    }

    private static final HapticEffect createPresetEffect17(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect17(haptics);
    }

    /**
     * Reached through BasicEffect1's companion name. A lookup that spells the name in upper case
     * still lands here, because both the key and the lookup are lowercased.
     */
    private static final HapticEffect createBasicEffect1(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect1(haptics);
    }

    /**
     * The first cached request for BasicEffect2's name builds it once; the effect then stays in
     * the cache across any number of getEffect calls.
     */
    private static final HapticEffect createBasicEffect2(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect2(haptics);
    }

    private static final HapticEffect createPresetEffect101(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect101(haptics);
    }

    private static final HapticEffect createPresetEffect148(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect148(haptics);
    }

    private static final HapticEffect createPresetEffect18(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect18(haptics);
    }

    /**
     * Primitive builders pass the registry's primitives helper, built from the engine in the
     * constructor, so PrimitiveEffect2 shares that helper with the other primitive effects.
     */
    private static final HapticEffect createPrimitiveEffect2(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PrimitiveEffect2(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect102(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect102(haptics);
    }

    private static final HapticEffect createPresetEffect149(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect149(haptics);
    }

    private static final HapticEffect createPresetEffect19(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect19(haptics);
    }

    private static final HapticEffect createPresetEffect55(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect55(haptics);
    }

    private static final HapticEffect createPresetEffect103(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect103(haptics);
    }

    private static final HapticEffect createPresetEffect150(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect150(haptics);
    }

    private static final HapticEffect createPresetEffect20(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect20(haptics);
    }

    private static final HapticEffect createPresetEffect56(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect56(haptics);
    }

    private static final HapticEffect createPresetEffect104(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect104(haptics);
    }

    /**
     * Its pair is the last argument of mapOf. It replaces any earlier pair with the same name and,
     * in the copy loop, any earlier entry whose name lowercases to the same key.
     */
    private static final HapticEffect createPresetEffect151(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect151(haptics);
    }

    private static final HapticEffect createPresetEffect21(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect21(haptics);
    }

    private static final HapticEffect createPresetEffect57(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect57(haptics);
    }

    /**
     * PatternEffect3 reads nothing from the registry but the patterns helper; the cache and the
     * caching flag stay under createEffect's control.
     */
    private static final HapticEffect createPatternEffect3(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PatternEffect3(haptics, hapticEffectRegistry.patterns);
    }

    /**
     * BasicEffect3 gets just the handle, so building it needs neither the engine nor the activity
     * provider.
     */
    private static final HapticEffect createBasicEffect3(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect3(haptics);
    }

    private static final HapticEffect createPresetEffect22(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect22(haptics);
    }

    private static final HapticEffect createPresetEffect58(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect58(haptics);
    }

    private static final HapticEffect createPresetEffect105(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect105(haptics);
    }

    /**
     * Runs lazily, only when PatternEffect8's name is first requested, not when the registry is
     * constructed.
     */
    private static final HapticEffect createPatternEffect8(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PatternEffect8(haptics, hapticEffectRegistry.patterns);
    }

    private static final HapticEffect createPresetEffect23(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect23(haptics);
    }

    private static final HapticEffect createPresetEffect59(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect59(haptics);
    }

    private static final HapticEffect createPresetEffect106(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect106(haptics);
    }

    /**
     * Activity builders pass activityHaptics, the object the constructor built around the
     * ActivityProvider, so every activity effect from this registry receives that same object.
     */
    private static final HapticEffect createActivityEffect1(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        // The handle and the shared activity object are passed in that order, the same order the
        // other activity builders use.
        return new ActivityEffect1(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect24(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect24(haptics);
    }

    private static final HapticEffect createPresetEffect60(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect60(haptics);
    }

    private static final HapticEffect createPresetEffect107(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect107(haptics);
    }

    /**
     * Like every builder, it runs only through its table lambda, so ActivityEffect2 is never
     * constructed until its name is looked up.
     */
    private static final HapticEffect createActivityEffect2(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect2(haptics, hapticEffectRegistry.activityHaptics);
    }

    /**
     * With caching on, a second registry would build its own BasicEffect8, because each registry
     * keeps a separate cache.
     */
    private static final HapticEffect createBasicEffect8(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect8(haptics);
    }

    private static final HapticEffect createPresetEffect61(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect61(haptics);
    }

    private static final HapticEffect createPresetEffect108(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect108(haptics);
    }

    private static final HapticEffect createActivityEffect3(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect3(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect25(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect25(haptics);
    }

    private static final HapticEffect createPresetEffect62(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect62(haptics);
    }

    private static final HapticEffect createPresetEffect109(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect109(haptics);
    }

    private static final HapticEffect createActivityEffect4(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect4(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect26(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect26(haptics);
    }

    private static final HapticEffect createPresetEffect63(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect63(haptics);
    }

    private static final HapticEffect createPresetEffect110(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect110(haptics);
    }

    private static final HapticEffect createActivityEffect5(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect5(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect27(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect27(haptics);
    }

    private static final HapticEffect createPresetEffect64(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect64(haptics);
    }

    private static final HapticEffect createPresetEffect111(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect111(haptics);
    }

    private static final HapticEffect createActivityEffect6(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect6(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect28(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect28(haptics);
    }

    /**
     * PrimitiveEffect3 receives the primitives helper that the constructor created from the
     * engine; all primitive effects of one registry share it.
     */
    private static final HapticEffect createPrimitiveEffect3(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PrimitiveEffect3(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect112(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect112(haptics);
    }

    /**
     * After setCaching(false), each request for ActivityEffect7's name builds a new object that is
     * handed the same shared activity object.
     */
    private static final HapticEffect createActivityEffect7(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect7(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect29(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect29(haptics);
    }

    private static final HapticEffect createPresetEffect65(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect65(haptics);
    }

    private static final HapticEffect createPresetEffect113(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect113(haptics);
    }

    private static final HapticEffect createActivityEffect8(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect8(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect30(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect30(haptics);
    }

    private static final HapticEffect createPresetEffect66(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect66(haptics);
    }

    private static final HapticEffect createPresetEffect114(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect114(haptics);
    }

    private static final HapticEffect createActivityEffect9(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect9(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect31(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect31(haptics);
    }

    private static final HapticEffect createPresetEffect67(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect67(haptics);
    }

    /**
     * Like the other pattern builders, it takes the registry only to read patterns and does not
     * touch the cache or the table.
     */
    private static final HapticEffect createPatternEffect4(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PatternEffect4(haptics, hapticEffectRegistry.patterns);
    }

    /**
     * BasicEffect4's name reaches this builder from getEffect, prepare or prepareAll, all through
     * createEffect.
     */
    private static final HapticEffect createBasicEffect4(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect4(haptics);
    }

    private static final HapticEffect createPresetEffect32(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect32(haptics);
    }

    private static final HapticEffect createPresetEffect68(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect68(haptics);
    }

    private static final HapticEffect createPresetEffect115(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect115(haptics);
    }

    private static final HapticEffect createActivityEffect10(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect10(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect33(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect33(haptics);
    }

    private static final HapticEffect createPresetEffect69(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect69(haptics);
    }

    private static final HapticEffect createPresetEffect116(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect116(haptics);
    }

    private static final HapticEffect createActivityEffect11(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect11(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect34(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect34(haptics);
    }

    private static final HapticEffect createPresetEffect70(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect70(haptics);
    }

    private static final HapticEffect createPresetEffect117(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect117(haptics);
    }

    private static final HapticEffect createActivityEffect12(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect12(haptics, hapticEffectRegistry.activityHaptics);
    }

    /**
     * A clearCache call makes the next lookup of BasicEffect9's name construct it again through
     * this builder.
     */
    private static final HapticEffect createBasicEffect9(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect9(haptics);
    }

    private static final HapticEffect createPresetEffect71(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect71(haptics);
    }

    private static final HapticEffect createPresetEffect118(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect118(haptics);
    }

    /**
     * If the ActivityEffect13 constructor throws, the exception leaves getEffect, and the name
     * stays uncached, so the next request tries the build again.
     */
    private static final HapticEffect createActivityEffect13(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect13(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect35(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect35(haptics);
    }

    private static final HapticEffect createPresetEffect72(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect72(haptics);
    }

    private static final HapticEffect createPresetEffect119(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect119(haptics);
    }

    private static final HapticEffect createActivityEffect14(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect14(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect36(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect36(haptics);
    }

    private static final HapticEffect createPresetEffect73(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect73(haptics);
    }

    private static final HapticEffect createPresetEffect120(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect120(haptics);
    }

    private static final HapticEffect createActivityEffect15(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect15(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect37(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect37(haptics);
    }

    private static final HapticEffect createPresetEffect74(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect74(haptics);
    }

    private static final HapticEffect createPresetEffect121(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect121(haptics);
    }

    private static final HapticEffect createActivityEffect16(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect16(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect38(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect38(haptics);
    }

    /**
     * PrimitiveEffect4 shares the primitives helper, and through it the engine, with the other
     * primitive effects.
     */
    private static final HapticEffect createPrimitiveEffect4(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PrimitiveEffect4(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect122(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect122(haptics);
    }

    private static final HapticEffect createActivityEffect17(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect17(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect39(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect39(haptics);
    }

    private static final HapticEffect createPresetEffect75(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect75(haptics);
    }

    private static final HapticEffect createPresetEffect123(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect123(haptics);
    }

    private static final HapticEffect createActivityEffect18(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect18(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect40(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect40(haptics);
    }

    private static final HapticEffect createPresetEffect76(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect76(haptics);
    }

    private static final HapticEffect createPresetEffect124(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect124(haptics);
    }

    private static final HapticEffect createActivityEffect19(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect19(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect41(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect41(haptics);
    }

    private static final HapticEffect createPresetEffect77(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect77(haptics);
    }

    /**
     * Its lambda is the last pattern pair in mapOf; pairs listed after it replace it only if their
     * name equals PatternEffect5's.
     */
    private static final HapticEffect createPatternEffect5(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PatternEffect5(haptics, hapticEffectRegistry.patterns);
    }

    /**
     * BasicEffect5 needs only the handle, like every basic and preset builder.
     */
    private static final HapticEffect createBasicEffect5(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new BasicEffect5(haptics);
    }

    private static final HapticEffect createPresetEffect42(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect42(haptics);
    }

    private static final HapticEffect createPresetEffect78(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect78(haptics);
    }

    private static final HapticEffect createPresetEffect125(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect125(haptics);
    }

    private static final HapticEffect createActivityEffect20(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect20(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect43(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect43(haptics);
    }

    private static final HapticEffect createPresetEffect79(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect79(haptics);
    }

    private static final HapticEffect createPresetEffect126(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect126(haptics);
    }

    private static final HapticEffect createActivityEffect21(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect21(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect44(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect44(haptics);
    }

    private static final HapticEffect createPresetEffect80(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect80(haptics);
    }

    private static final HapticEffect createPresetEffect127(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect127(haptics);
    }

    private static final HapticEffect createActivityEffect22(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect22(haptics, hapticEffectRegistry.activityHaptics);
    }

    /**
     * The primitives field it reads is final, so the helper PrimitiveEffect1 receives is the one
     * built at construction for as long as the registry lives.
     */
    private static final HapticEffect createPrimitiveEffect1(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PrimitiveEffect1(haptics, hapticEffectRegistry.primitives);
    }

    private static final HapticEffect createPresetEffect81(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect81(haptics);
    }

    private static final HapticEffect createPresetEffect128(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect128(haptics);
    }

    private static final HapticEffect createActivityEffect23(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect23(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect45(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect45(haptics);
    }

    private static final HapticEffect createPresetEffect82(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect82(haptics);
    }

    private static final HapticEffect createPresetEffect129(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect129(haptics);
    }

    private static final HapticEffect createActivityEffect24(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect24(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect46(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect46(haptics);
    }

    private static final HapticEffect createPresetEffect83(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect83(haptics);
    }

    private static final HapticEffect createPresetEffect130(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect130(haptics);
    }

    /**
     * Its pair is the last activity pair in mapOf, followed by the preset pairs; as with every
     * pair, it is replaced only when a later name lowercases to the same key.
     */
    private static final HapticEffect createActivityEffect25(HapticEffectRegistry hapticEffectRegistry, Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new ActivityEffect25(haptics, hapticEffectRegistry.activityHaptics);
    }

    private static final HapticEffect createPresetEffect47(Haptics haptics) {
        Intrinsics.checkNotNullParameter(haptics, "haptics");
        return new PresetEffect47(haptics);
    }

    /**
     * Builds and caches one effect ahead of use, so a later getEffect for that name returns the
     * stored instance instead of constructing it.
     */
    public final void prepare(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Forces caching back on before the build, so calling prepare after setCaching(false)
        // re-enables reuse for all later lookups, not just this name; otherwise the built effect
        // would not be kept.
        this.caching = true;
        // The result is discarded. An unknown name does nothing and raises no error, and an
        // already cached name is not rebuilt.
        createEffect(name);
    }

    /**
     * Prepares each name in list order through prepare. An empty list changes nothing, not even
     * the caching flag, because only prepare sets that flag.
     */
    public final void prepareAll(List<String> names) {
        Intrinsics.checkNotNullParameter(names, "names");
        Iterator<String> it = names.iterator();
        while (it.hasNext()) {
            // A repeated name costs one build, because its later occurrences hit the cache. A null
            // element makes prepare throw, which stops the loop with the earlier names already
            // cached.
            prepare(it.next());
        }
    }

    /**
     * Drops every cached instance but leaves the caching flag as it is. Effects already handed out
     * stay with whoever holds them, and the next request for a name builds a new, different
     * object.
     */
    public final void clearCache() {
        this.cache.clear();
    }

    /**
     * Switches between reuse and fresh builds for every later lookup.
     */
    public final void setCaching(boolean enabled) {
        this.caching = enabled;
        // Turning caching off also empties the cache, so turning it on again starts from nothing
        // rather than returning instances built earlier. Turning it on leaves any existing entries
        // alone.
        if (!enabled) {
            clearCache();
        }
    }

    /**
     * Public lookup by name in any letter case. It returns null when no builder is registered
     * under the lowercased name, so callers must check the result.
     */
    public final HapticEffect getEffect(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Whether this returns a shared or a new instance depends on the caching flag at the
        // moment of the call.
        return createEffect(name);
    }
}
