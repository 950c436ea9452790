package com.google.android.gms.internal.cast;

/**
 * Container only: it declares no fields or methods of its own, just the nested message classes.
 */
public final class zzkp
{
    /**
     * Message with three int fields and a zzmk list. Its field table refers to zzke, zzhc and zzkd
     * through their zzgk() results.
     */
    public static final class zzan
            extends zzmc<zzan, zzan.zza>
            implements zznq
    {
        /**
         * Parser cache, written at most once by case 5 of zza under the class lock. It is volatile
         * so that a thread reading a non-null reference also sees a fully constructed parser.
         */
        private static volatile zzny<zzan> zzahx;
        private static final zzmj<Integer, zzkd> zzbmw = new zzks();
        /**
         * Shared default instance. It is declared before the static block because Java runs static
         * initializers in textual order, so the block receives a built object rather than null.
         */
        private static final zzan zzbmx = new zzan();
        private int zzahj;
        private int zzbis;
        private int zzbmt;
        /**
         * Starts as the result of the inherited zzjp() instead of null, so the list field holds an
         * object from construction onward.
         */
        private zzmk zzbmv = zzjp();

        /**
         * Runs once, when the class is initialized, and passes zzan.class with zzbmx to zzmc.zza.
         */
        static
        {
            zzmc.zza(zzan.class, zzbmx);
        }

        /**
         * Private, so new instances come only from case 1 of zza and from the static default
         * field.
         */
        private zzan()
        {
        }

        /**
         * Single dispatch point. The method number is 1-based and is mapped through zzko.zzahb
         * before the switch, so the case labels are table values, not raw method numbers. A method
         * number of 0 indexes -1 and throws ArrayIndexOutOfBoundsException, and a table value
         * outside 1 to 7 falls through to UnsupportedOperationException.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzan();
                case 2:
                    return new zzan.zza();
                case 3:
                {
                    // A fresh array is built on every call, so the zzgk() calls on zzke, zzhc and
                    // zzkd run again each time this case is taken; the array and the default
                    // instance go to the inherited three-argument zza.
                    Object[] objects = {"", "", zzke.zzgk(), "", zzhc.zzgk(), "", zzkd.zzgk()};
                    return zza(zzbmx, "", objects);
                }
                case 4:
                    return zzbmx;
                case 5:
                {
                    // Double-checked locking. The volatile field is read once into a local, and
                    // only when it is null does the thread lock on the class and read again, so
                    // two racing threads cannot both install a parser.
                    zzny parser = zzan.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzan.class)
                        {
                            parser = zzan.zzahx;
                            if (parser == null)
                            {
                                // The parser is built around the shared default instance, not a
                                // new one.
                                parser = new zzmc.zza<>(zzbmx);
                                zzan.zzahx = parser;
                            }
                        }
                    }
                    // Returns the local rather than rereading zzahx, so the caller gets exactly
                    // the object this thread saw or created.
                    return parser;
                }
                case 6:
                    // Constant byte 1. This class keeps no per-instance memo for this query,
                    // unlike zzw and zzj.
                    return (byte) 1;
                case 7:
                    // The argument is ignored and nothing is stored.
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder with no setters of its own; any state change goes through members inherited from
         * zzmc.zzb.
         */
        public static final class zza
                extends zzmc.zzb<zzan, zzan.zza>
                implements zznq
        {
            /**
             * Private, so builders come only from case 2 of the enclosing zza. The super call
             * receives the class's default instance.
             */
            private zza()
            {
                super(zzan.zzbmx);
            }
        }
    }

    /**
     * Message with a boolean, a nested zzan and a String. zzt keeps a list of these.
     */
    public static final class zzp
            extends zzmc<zzp, zzp.zza>
            implements zznq
    {
        /**
         * Lazily filled by case 5; the volatile modifier is what makes the unlocked first read in
         * that case sound.
         */
        private static volatile zzny<zzp> zzahx;
        /**
         * Declared before the static block so the block sees it already constructed.
         */
        private static final zzp zzbjs = new zzp();
        private int zzahj;
        private boolean zzbjq;
        private zzan zzbjr;
        /**
         * Initialized to a string literal, so a new instance never has a null string here.
         */
        private String zzbhd = "";

        /**
         * Passes the class and its default to zzmc.zza once, during class initialization.
         */
        static
        {
            zzmc.zza(zzp.class, zzbjs);
        }

        /**
         * Private; instances are made only by case 1 and by the default field.
         */
        private zzp()
        {
        }

        /**
         * Same dispatch as the other classes. The field table here has four string entries and no
         * zzgk() results or class literals.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzp();
                case 2:
                    return new zzp.zza();
                case 3:
                {
                    Object[] objects = {"", "", "", ""};
                    // The default instance, not this, is passed, so the table describes the class
                    // rather than any one object.
                    return zza(zzbjs, "", objects);
                }
                case 4:
                    return zzbjs;
                case 5:
                {
                    zzny parser = zzp.zzahx;
                    if (parser == null)
                    {
                        // The second read inside the lock is what stops two threads that both saw
                        // null from each creating a parser.
                        synchronized (zzp.class)
                        {
                            parser = zzp.zzahx;
                            if (parser == null)
                            {
                                parser = new zzmc.zza<>(zzbjs);
                                zzp.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always reports 1; case 7 stores nothing for this class.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzp with no setters declared here.
         */
        public static final class zza
                extends zzmc.zzb<zzp, zzp.zza>
                implements zznq
        {
            /**
             * Only the enclosing class can call this, through case 2.
             */
            private zza()
            {
                super(zzp.zzbjs);
            }
        }
    }

    /**
     * Message whose only field is a list of zzp messages.
     */
    public static final class zzt
            extends zzmc<zzt, zzt.zza>
            implements zznq
    {
        /**
         * Volatile parser holder, set once under the class lock in case 5.
         */
        private static volatile zzny<zzt> zzahx;
        /**
         * Must precede the static block; otherwise zzmc.zza would receive null.
         */
        private static final zzt zzbkg = new zzt();
        /**
         * Built from the inherited zzjr(), so the list is never null after construction.
         */
        private zzml<zzp> zzbkf = zzjr();

        static
        {
            // Runs once per class initialization and passes the class with its default to
            // zzmc.zza.
            zzmc.zza(zzt.class, zzbkg);
        }

        private zzt()
        {
        }

        /**
         * The method number goes through zzko.zzahb[method - 1]; unknown table values throw
         * UnsupportedOperationException.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzt();
                case 2:
                    return new zzt.zza();
                case 3:
                {
                    // zzp.class matches the element type of the zzbkf list; each message-typed
                    // list in these classes has such a class literal in its table.
                    Object[] objects = {"", zzp.class};
                    return zza(zzbkg, "", objects);
                }
                case 4:
                    return zzbkg;
                case 5:
                {
                    // One volatile read into a local; the lock is taken only while the cache is
                    // still null.
                    zzny parser = zzt.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzt.class)
                        {
                            parser = zzt.zzahx;
                            if (parser == null)
                            {
                                // Wraps the default instance; no new zzt is made here.
                                parser = new zzmc.zza<>(zzbkg);
                                zzt.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Fixed value 1, with no memo field.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzt; it has no methods of its own beyond the constructor.
         */
        public static final class zza
                extends zzmc.zzb<zzt, zzt.zza>
                implements zznq
        {
            /**
             * Reachable only through case 2 of zzt.zza.
             */
            private zza()
            {
                super(zzt.zzbkg);
            }
        }
    }

    /**
     * Message with one int and four double fields.
     */
    public static final class zzc
            extends zzmc<zzkp.zzc, zzkp.zzc.zza>
            implements zznq
    {
        /**
         * Parser cache; read without a lock first, then rechecked under the zzkp.zzc class lock.
         */
        private static volatile zzny<zzkp.zzc> zzahx;
        /**
         * Default instance shared by every caller of case 4 and by the builder constructor.
         */
        private static final zzkp.zzc zzbfe = new zzkp.zzc();
        private int zzahj;
        private int zzbez;
        private double zzbfa;
        private double zzbfb;
        private double zzbfc;
        private double zzbfd;

        /**
         * The default field above is already set when this runs, because static initializers run
         * top to bottom.
         */
        static
        {
            zzmc.zza(zzkp.zzc.class, zzbfe);
        }

        /**
         * Private constructor; instances come from case 1 or the default field.
         */
        private zzc()
        {
        }

        /**
         * Dispatches through zzko.zzahb, so the meaning of each case label depends on that table,
         * not on the raw method argument.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzkp.zzc();
                case 2:
                    return new zzkp.zzc.zza();
                case 3:
                {
                    // Six string entries and no type references, since no field of this class
                    // holds another message or a list.
                    Object[] objects = {"", "", "", "", "", ""};
                    return zza(zzbfe, "", objects);
                }
                case 4:
                    return zzbfe;
                case 5:
                {
                    zzny parser = zzkp.zzc.zzahx;
                    if (parser == null)
                    {
                        // Locks on the class object, so this critical section is shared by all
                        // zzkp.zzc instances.
                        synchronized (zzkp.zzc.class)
                        {
                            parser = zzkp.zzc.zzahx;
                            if (parser == null)
                            {
                                // Created around zzbfe, the shared default.
                                parser = new zzmc.zza<>(zzbfe);
                                zzkp.zzc.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Returns 1 regardless of the instance's field values.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder without setters of its own.
         */
        public static final class zza
                extends zzmc.zzb<zzkp.zzc, zzkp.zzc.zza>
                implements zznq
        {
            /**
             * Starts from zzbfe, the default instance.
             */
            private zza()
            {
                super(zzkp.zzc.zzbfe);
            }
        }
    }

    /**
     * Message with two ints and a nested zzkp.zzc. zzak declares the same three fields with the
     * same names.
     */
    public static final class zzl
            extends zzmc<zzl, zzl.zza>
            implements zznq
    {
        /**
         * Written only inside the synchronized block of case 5.
         */
        private static volatile zzny<zzl> zzahx;
        /**
         * Must be declared above the static block.
         */
        private static final zzl zzbiv = new zzl();
        private int zzahj;
        private int zzbis;
        private int zzbit;
        /**
         * Reference field with no initializer, so it starts null until something assigns it.
         */
        private zzkp.zzc zzbiu;

        static
        {
            // Passes the class and default to zzmc.zza once, when the class is initialized.
            zzmc.zza(zzl.class, zzbiv);
        }

        /**
         * Private; only zza case 1 and the default field construct instances.
         */
        private zzl()
        {
        }

        /**
         * The same seven-way dispatch as the other classes; method 0 fails on the array index
         * before any case runs.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzl();
                case 2:
                    return new zzl.zza();
                case 3:
                {
                    // Includes zzgw.zzgk() among the table entries; the call runs on every case 3
                    // request.
                    Object[] objects = {"", "", zzgw.zzgk(), "", ""};
                    return zza(zzbiv, "", objects);
                }
                case 4:
                    return zzbiv;
                case 5:
                {
                    // Local copy of the volatile field, so the null test and the return use the
                    // same value.
                    zzny parser = zzl.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzl.class)
                        {
                            parser = zzl.zzahx;
                            if (parser == null)
                            {
                                // The parser takes the default instance, not a new zzl.
                                parser = new zzmc.zza<>(zzbiv);
                                zzl.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1; case 7 is a no-op here.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzl; no setters are declared.
         */
        public static final class zza
                extends zzmc.zzb<zzl, zzl.zza>
                implements zznq
        {
            /**
             * Callable only from inside zzl, through case 2.
             */
            private zza()
            {
                super(zzl.zzbiv);
            }
        }
    }

    /**
     * Message holding only a nested zzkp.zzc. zzaf has one of these as a field.
     */
    public static final class zzaj
            extends zzmc<zzaj, zzaj.zza>
            implements zznq
    {
        /**
         * Lazily set parser; the volatile modifier makes the unlocked read in case 5 valid.
         */
        private static volatile zzny<zzaj> zzahx;
        /**
         * Declared before the static block so the registration gets a real object.
         */
        private static final zzaj zzbml = new zzaj();
        private int zzahj;
        /**
         * No initializer, so this reference starts null.
         */
        private zzkp.zzc zzbiu;

        static
        {
            // Runs once per class initialization.
            zzmc.zza(zzaj.class, zzbml);
        }

        /**
         * Private; construction is limited to case 1 and the default field.
         */
        private zzaj()
        {
        }

        /**
         * Method numbers start at 1 and are translated through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzaj();
                case 2:
                    return new zzaj.zza();
                case 3:
                {
                    // Two string entries; the class literal of zzkp.zzc does not appear, because
                    // that field is a single message, not a list.
                    Object[] objects = {"", ""};
                    return zza(zzbml, "", objects);
                }
                case 4:
                    return zzbml;
                case 5:
                {
                    // Reads the volatile field once before deciding whether to lock.
                    zzny parser = zzaj.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzaj.class)
                        {
                            parser = zzaj.zzahx;
                            if (parser == null)
                            {
                                // Built from zzbml, the default instance.
                                parser = new zzmc.zza<>(zzbml);
                                zzaj.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzaj with no setters of its own.
         */
        public static final class zza
                extends zzmc.zzb<zzaj, zzaj.zza>
                implements zznq
        {
            /**
             * Initialized with the shared default instance.
             */
            private zza()
            {
                super(zzaj.zzbml);
            }
        }
    }

    /**
     * Message with two ints and a nested zzkp.zzc. zzaf keeps a list of these.
     */
    public static final class zzak
            extends zzmc<zzak, zzak.zza>
            implements zznq
    {
        /**
         * Volatile parser holder, written once under the zzak class lock.
         */
        private static volatile zzny<zzak> zzahx;
        /**
         * Default instance, declared before the static block that passes it on.
         */
        private static final zzak zzbmm = new zzak();
        private int zzahj;
        private int zzbis;
        private int zzbit;
        /**
         * Starts null; nothing in this class assigns it.
         */
        private zzkp.zzc zzbiu;

        static
        {
            // Passes zzak.class and zzbmm to zzmc.zza once.
            zzmc.zza(zzak.class, zzbmm);
        }

        /**
         * Private constructor; see case 1.
         */
        private zzak()
        {
        }

        /**
         * Dispatches on zzko.zzahb[method - 1]; any other table value throws
         * UnsupportedOperationException.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzak();
                case 2:
                    return new zzak.zza();
                case 3:
                {
                    // zzjm.zzgk() is called afresh each time this case runs, because the array is
                    // rebuilt per call.
                    Object[] objects = {"", "", zzjm.zzgk(), "", ""};
                    return zza(zzbmm, "", objects);
                }
                case 4:
                    return zzbmm;
                case 5:
                {
                    // First check without the lock; most calls after the first return here without
                    // synchronizing.
                    zzny parser = zzak.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzak.class)
                        {
                            parser = zzak.zzahx;
                            if (parser == null)
                            {
                                // Parser built around the default instance.
                                parser = new zzmc.zza<>(zzbmm);
                                zzak.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Returns 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzak without setters.
         */
        public static final class zza
                extends zzmc.zzb<zzak, zzak.zza>
                implements zznq
        {
            /**
             * Seeded with zzbmm.
             */
            private zza()
            {
                super(zzak.zzbmm);
            }
        }
    }

    /**
     * Message with a nested zzaj and two lists, one of zzak and one of zzl.
     */
    public static final class zzaf
            extends zzmc<zzaf, zzaf.zza>
            implements zznq
    {
        /**
         * Lazily created parser, written inside a synchronized block.
         */
        private static volatile zzny<zzaf> zzahx;
        /**
         * Must appear before the static block so zzmc.zza gets a non-null default.
         */
        private static final zzaf zzbly = new zzaf();
        private int zzahj;
        private zzaj zzblx;
        /**
         * Both lists are created by zzjr() at construction, so neither is null on a new instance.
         */
        private zzml<zzak> zzblv = zzjr();
        private zzml<zzl> zzblw = zzjr();

        static
        {
            // Registers nothing else; it runs once per class initialization.
            zzmc.zza(zzaf.class, zzbly);
        }

        /**
         * Private; see case 1.
         */
        private zzaf()
        {
        }

        /**
         * Same dispatch as the other classes, through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzaf();
                case 2:
                    return new zzaf.zza();
                case 3:
                {
                    // zzak.class and zzl.class appear in the same order as the two list fields;
                    // zzaj, a single-message field, gets no class literal.
                    Object[] objects = {"", "", zzak.class, "", zzl.class, ""};
                    return zza(zzbly, "", objects);
                }
                case 4:
                    return zzbly;
                case 5:
                {
                    // The volatile field is read once into a local.
                    zzny parser = zzaf.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzaf.class)
                        {
                            parser = zzaf.zzahx;
                            if (parser == null)
                            {
                                // Uses the default instance zzbly.
                                parser = new zzmc.zza<>(zzbly);
                                zzaf.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzaf; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzaf, zzaf.zza>
                implements zznq
        {
            /**
             * Reachable only via case 2.
             */
            private zza()
            {
                super(zzaf.zzbly);
            }
        }
    }

    /**
     * Message with five int fields. Its table references zzhz through zzgk().
     */
    public static final class zzg
            extends zzmc<zzg, zzg.zza>
            implements zznq
    {
        /**
         * Parser cache, set at most once under the zzg class lock.
         */
        private static volatile zzny<zzg> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzg zzbge = new zzg();
        private int zzahj;
        private int zzbez;
        private int zzbgb;
        private int zzbgc;
        private int zzbgd;

        static
        {
            // Runs during class initialization, after zzbge is assigned.
            zzmc.zza(zzg.class, zzbge);
        }

        /**
         * Private constructor.
         */
        private zzg()
        {
        }

        /**
         * One switch serves every operation. The raw method number is never compared directly;
         * only its zzko.zzahb entry is.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzg();
                case 2:
                    return new zzg.zza();
                case 3:
                {
                    // zzhz.zzgk() is evaluated each time this case runs.
                    Object[] objects = {"", "", "", "", zzhz.zzgk(), ""};
                    return zza(zzbge, "", objects);
                }
                case 4:
                    return zzbge;
                case 5:
                {
                    // Double-checked read of the volatile cache.
                    zzny parser = zzg.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzg.class)
                        {
                            parser = zzg.zzahx;
                            if (parser == null)
                            {
                                // The parser wraps zzbge.
                                parser = new zzmc.zza<>(zzbge);
                                zzg.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant byte 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzg; zzj keeps a list of zzg messages.
         */
        public static final class zza
                extends zzmc.zzb<zzg, zzg.zza>
                implements zznq
        {
            /**
             * Starts from the default instance.
             */
            private zza()
            {
                super(zzg.zzbge);
            }
        }
    }

    /**
     * Message with two ints and a long. Its table references zzih and zzgp through zzgk().
     */
    public static final class zzy
            extends zzmc<zzy, zzy.zza>
            implements zznq
    {
        /**
         * Volatile so the unlocked read in case 5 never observes a half-built parser.
         */
        private static volatile zzny<zzy> zzahx;
        /**
         * Shared default; must stay above the static block.
         */
        private static final zzy zzbkv = new zzy();
        private int zzahj;
        private int zzbgf;
        /**
         * Primitive long with no initializer, so it defaults to 0.
         */
        private long zzbkt;
        private int zzbku;

        static
        {
            // Passes zzy.class and zzbkv to zzmc.zza once.
            zzmc.zza(zzy.class, zzbkv);
        }

        /**
         * Private; instances come from case 1 and the default field.
         */
        private zzy()
        {
        }

        /**
         * Method number mapped through zzko.zzahb; method 0 throws ArrayIndexOutOfBoundsException.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzy();
                case 2:
                    return new zzy.zza();
                case 3:
                {
                    // Two zzgk() results are placed among the string entries: zzih's and zzgp's.
                    Object[] objects = {"", "", zzih.zzgk(), "", "", zzgp.zzgk()};
                    return zza(zzbkv, "", objects);
                }
                case 4:
                    return zzbkv;
                case 5:
                {
                    // Read once, locked only when null, then reread under the lock.
                    zzny parser = zzy.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzy.class)
                        {
                            parser = zzy.zzahx;
                            if (parser == null)
                            {
                                // Built around zzbkv.
                                parser = new zzmc.zza<>(zzbkv);
                                zzy.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzy without setters.
         */
        public static final class zza
                extends zzmc.zzb<zzy, zzy.zza>
                implements zznq
        {
            /**
             * Seeded with the default instance.
             */
            private zza()
            {
                super(zzy.zzbkv);
            }
        }
    }

    /**
     * Message with a nested zzm, four ints, a long and a list of zzm.
     */
    public static final class zzah
            extends zzmc<zzah, zzah.zza>
            implements zznq
    {
        /**
         * Parser holder; volatile for the double-checked read in case 5.
         */
        private static volatile zzny<zzah> zzahx;
        /**
         * Declared above the static block so it is already built there.
         */
        private static final zzah zzbmg = new zzah();
        private int zzahj;
        /**
         * Single zzm reference, starting null; separate from the zzbmf list of the same type.
         */
        private zzm zzbfq;
        private int zzbgf;
        private long zzbkt;
        private int zzbmc;
        private int zzbmd;
        private int zzbme;
        /**
         * Created by zzjr(), so the list is present on a new instance.
         */
        private zzml<zzm> zzbmf = zzjr();

        static
        {
            // Runs once, when zzah is initialized.
            zzmc.zza(zzah.class, zzbmg);
        }

        /**
         * Private constructor.
         */
        private zzah()
        {
        }

        /**
         * Dispatches through zzko.zzahb like every class here.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzah();
                case 2:
                    return new zzah.zza();
                case 3:
                {
                    // zzm.class, last in the array, corresponds to the zzbmf list. The four zzgk()
                    // calls come from zzja, zziz, zzhc and zzgp.
                    Object[] objects = {"", "", "", zzja.zzgk(), "", zziz.zzgk(), "",
                            zzhc.zzgk(), "", zzgp.zzgk(), "", "", zzm.class};
                    return zza(zzbmg, "", objects);
                }
                case 4:
                    return zzbmg;
                case 5:
                {
                    // Local copy of the volatile cache.
                    zzny parser = zzah.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzah.class)
                        {
                            parser = zzah.zzahx;
                            if (parser == null)
                            {
                                // Uses the default zzbmg.
                                parser = new zzmc.zza<>(zzbmg);
                                zzah.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzah; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzah, zzah.zza>
                implements zznq
        {
            /**
             * Starts from zzbmg.
             */
            private zza()
            {
                super(zzah.zzbmg);
            }
        }
    }

    /**
     * Message with three ints and a per-instance byte, zzbim, that cases 6 and 7 of zza read and
     * write; zzj keeps a reference to one.
     */
    public static final class zzw
            extends zzmc<zzw, zzw.zza>
            implements zznq
    {
        /**
         * Volatile parser cache, filled once by case 5.
         */
        private static volatile zzny<zzw> zzahx;
        /**
         * Default instance; its own zzbim also starts at 2 and can be changed by case 7 like any
         * other instance's.
         */
        private static final zzw zzbkr = new zzw();
        private int zzahj;
        private int zzbko;
        private int zzbkp;
        private int zzbkq;
        /**
         * Three states. It starts at 2 and is set to 0 or 1 only by case 7, so 2 means case 7 has
         * not yet run on this instance.
         */
        private byte zzbim = 2;

        static
        {
            // Runs once during class initialization.
            zzmc.zza(zzw.class, zzbkr);
        }

        /**
         * Private constructor; instances come from case 1 or the default field.
         */
        private zzw()
        {
        }

        /**
         * Unlike most classes here, cases 6 and 7 use instance state: case 6 returns zzbim and
         * case 7 overwrites it.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            // Local copy of the table reference; the lookup result is the same as indexing
            // zzko.zzahb directly.
            int[] methodTable = zzko.zzahb;
            // The value stored by case 7 for a non-null argument.
            int initialized = 1;
            switch (methodTable[method - 1])
            {
                case 1:
                    return new zzw();
                case 2:
                    return new zzw.zza();
                case 3:
                {
                    // Table entries include zzic.zzgk() and zzkk.zzgk(), evaluated on each call.
                    Object[] objects = {"", "", zzic.zzgk(), "", "", zzkk.zzgk()};
                    return zza(zzbkr, "", objects);
                }
                case 4:
                    return zzbkr;
                case 5:
                {
                    // First read of the volatile field without locking.
                    zzny parser = zzw.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzw.class)
                        {
                            parser = zzw.zzahx;
                            if (parser == null)
                            {
                                // Wraps the default zzbkr.
                                parser = new zzmc.zza<>(zzbkr);
                                zzw.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Returns the stored byte, boxed as a Byte. For example, a fresh instance
                    // yields 2, and after case 7 with a non-null argument it yields 1.
                    return zzbim;
                case 7:
                    // Null argument stores 0; any non-null argument stores 1, whatever its value.
                    // The write is to the instance zza was called on, not to the default.
                    zzbim = (byte) (argument == null ? 0 : initialized);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzw; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzw, zzw.zza>
                implements zznq
        {
            /**
             * Seeded with zzbkr.
             */
            private zza()
            {
                super(zzw.zzbkr);
            }
        }
    }

    /**
     * Message with two ints. zzb keeps a list of these.
     */
    public static final class zzv
            extends zzmc<zzv, zzv.zza>
            implements zznq
    {
        /**
         * Parser cache, set under the zzv class lock.
         */
        private static volatile zzny<zzv> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzv zzbkn = new zzv();
        private int zzahj;
        private int zzbkl;
        private int zzbkm;

        static
        {
            // Passes the class and its default once.
            zzmc.zza(zzv.class, zzbkn);
        }

        /**
         * Private constructor.
         */
        private zzv()
        {
        }

        /**
         * Same seven cases, selected through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzv();
                case 2:
                    return new zzv.zza();
                case 3:
                {
                    // Includes zzhb.zzgk(); the call repeats on each request for this case.
                    Object[] objects = {"", "", zzhb.zzgk(), ""};
                    return zza(zzbkn, "", objects);
                }
                case 4:
                    return zzbkn;
                case 5:
                {
                    // Double-checked locking on the volatile field.
                    zzny parser = zzv.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzv.class)
                        {
                            parser = zzv.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbkn as the parser's base.
                                parser = new zzmc.zza<>(zzbkn);
                                zzv.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzv without setters.
         */
        public static final class zza
                extends zzmc.zzb<zzv, zzv.zza>
                implements zznq
        {
            /**
             * Starts from the default.
             */
            private zza()
            {
                super(zzv.zzbkn);
            }
        }
    }

    /**
     * Message with a nested zzkp.zze, a nested zzx, a list of zzv and a zzmk list. It is the only
     * class here whose builder can append to a zzmk list.
     */
    public static final class zzb
            extends zzmc<zzkp.zzb, zzkp.zzb.zza>
            implements zznq
    {
        /**
         * Volatile parser cache for zzkp.zzb.
         */
        private static volatile zzny<zzkp.zzb> zzahx;
        private static final zzmj<Integer, zzkj> zzbex = new zzkr();
        /**
         * Default instance. zzgo() reads it, and it must be declared before the static block.
         */
        private static final zzkp.zzb zzbey = new zzkp.zzb();
        private int zzahj;
        private zzkp.zze zzbet;
        private zzx zzbeu;
        private zzml<zzv> zzbev = zzjr();
        /**
         * Filled by zza(Iterable) below; created by zzjp() so it is never null.
         */
        private zzmk zzbew = zzjp();

        static
        {
            // Runs once when zzkp.zzb initializes.
            zzmc.zza(zzkp.zzb.class, zzbey);
        }

        /**
         * Private; instances come from case 1, the default field, or whatever zzjn() returns.
         */
        private zzb()
        {
        }

        /**
         * getClass() throws NullPointerException on a null value before anything is stored, so a
         * failed call leaves zzbet and bit 1 of zzahj unchanged.
         */
        private final void zza(zzkp.zze value)
        {
            value.getClass();
            this.zzbet = value;
            // Bit 1 of zzahj records that zzbet was set; the bit is set after the store.
            zzahj |= 1;
        }

        /**
         * Appends the zzgj() value of each element to zzbew, first replacing the list when zzin()
         * returns false.
         */
        private final void zza(Iterable<? extends zzkj> iterable)
        {
            zzmk list = this.zzbew;
            if (!list.zzin())
            {
                // capacity 10 when empty, otherwise double the current size
                int size = list.size();
                // For example, a list with 5 entries is replaced using 10, and so is an empty one;
                // a list with 12 entries uses 24.
                this.zzbew = list.zzbe(size == 0 ? 10 : size << 1);
            }
            // The replacement step runs even if the iterable is empty. A null iterable throws
            // NullPointerException here, after zzbew may already have been replaced.
            for (zzkj value : iterable)
            {
                // Writes go to this.zzbew, re-read on each pass, not to the local list, which may
                // have been replaced above.
                this.zzbew.zzbf(value.zzgj());
            }
        }

        /**
         * Returns zzjn() called on the default instance, cast to the builder type; the cast fails
         * with ClassCastException if zzjn() returns anything else.
         */
        public static zzkp.zzb.zza zzgo()
        {
            return (zzkp.zzb.zza) zzbey.zzjn();
        }

        /**
         * Dispatches through zzko.zzahb like the other classes.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzkp.zzb();
                case 2:
                    return new zzkp.zzb.zza();
                case 3:
                {
                    // zzv.class matches the zzbev list. zzkj.zzgk() sits at the end, next to the
                    // entry for zzbew.
                    Object[] objects = {"", "", "", "", zzv.class, "", zzkj.zzgk()};
                    return zza(zzbey, "", objects);
                }
                case 4:
                    return zzbey;
                case 5:
                {
                    // Reads the volatile cache once.
                    zzny parser = zzkp.zzb.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzkp.zzb.class)
                        {
                            parser = zzkp.zzb.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbey.
                                parser = new zzmc.zza<>(zzbey);
                                zzkp.zzb.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzkp.zzb with two setters, one for zzbet and one that appends to zzbew.
         */
        public static final class zza
                extends zzmc.zzb<zzkp.zzb, zzkp.zzb.zza>
                implements zznq
        {
            /**
             * Private; created by case 2 and reached by callers through zzgo().
             */
            private zza()
            {
                super(zzkp.zzb.zzbey);
            }

            /**
             * When zzbrd is set, zzjv() runs and the flag is cleared before the write, so zzjv()
             * runs at most once until something sets zzbrd again. The value then goes to whatever
             * zzbrc refers to after that step.
             */
            public final zzkp.zzb.zza zzb(zzkp.zze message)
            {
                if (zzbrd)
                {
                    // Must run before the cast below, because the cast reads zzbrc after zzjv()
                    // has returned.
                    zzjv();
                    zzbrd = false;
                }
                ((zzkp.zzb) zzbrc).zza(message);
                return this;
            }

            /**
             * Same zzbrd/zzjv() step, then delegates to zza(Iterable). A null iterable fails only
             * after this step has run.
             */
            public final zzkp.zzb.zza zzb(Iterable<? extends zzkj> iterable)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzkp.zzb) zzbrc).zza(iterable);
                return this;
            }
        }
    }

    /**
     * Message with two String fields. zzb holds one as zzbeu.
     */
    public static final class zzx
            extends zzmc<zzx, zzx.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzx> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzx zzbks = new zzx();
        private int zzahj;
        /**
         * Both strings start from a literal, so neither is null on a new instance.
         */
        private String zzbeo = "";
        private String zzbep = "";

        static
        {
            // Runs once, when zzx initializes.
            zzmc.zza(zzx.class, zzbks);
        }

        /**
         * Private constructor.
         */
        private zzx()
        {
        }

        /**
         * The method number is translated through zzko.zzahb, so only table values 1 to 7 reach a
         * case.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzx();
                case 2:
                    return new zzx.zza();
                case 3:
                {
                    // Three string entries and no type references, since both fields are plain
                    // strings.
                    Object[] objects = {"", "", ""};
                    return zza(zzbks, "", objects);
                }
                case 4:
                    return zzbks;
                case 5:
                {
                    // First, unlocked read of the cache.
                    zzny parser = zzx.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzx.class)
                        {
                            parser = zzx.zzahx;
                            if (parser == null)
                            {
                                // Built around zzbks.
                                parser = new zzmc.zza<>(zzbks);
                                zzx.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzx; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzx, zzx.zza>
                implements zznq
        {
            /**
             * Seeded with zzbks.
             */
            private zza()
            {
                super(zzx.zzbks);
            }
        }
    }

    /**
     * Message with two String fields, each with a private setter and a builder method. zzb holds
     * one as a field, and zzj keeps a list of them.
     */
    public static final class zze
            extends zzmc<zzkp.zze, zzkp.zze.zza>
            implements zznq
    {
        /**
         * Parser holder, written once under the zzkp.zze class lock.
         */
        private static volatile zzny<zzkp.zze> zzahx;
        /**
         * Default instance used by zzgs() and by the builder constructor.
         */
        private static final zzkp.zze zzbfp = new zzkp.zze();
        private int zzahj;
        /**
         * Starts from a literal; changed only by zzai.
         */
        private String zzbfn = "";
        private String zzbfo = "";

        static
        {
            // Runs during class initialization, after zzbfp is built.
            zzmc.zza(zzkp.zze.class, zzbfp);
        }

        /**
         * Private constructor.
         */
        private zze()
        {
        }

        /**
         * A null value throws NullPointerException from getClass() before bit 1 is set or the
         * field changes.
         */
        private final void zzai(String value)
        {
            value.getClass();
            // Sets bit 1 before storing; because the null check comes first, the bit is never set
            // for a rejected value.
            zzahj |= 1;
            this.zzbfn = value;
        }

        /**
         * Same pattern for zzbfo, using bit 2 of zzahj.
         */
        private final void zzaj(String value)
        {
            value.getClass();
            zzahj |= 2;
            this.zzbfo = value;
        }

        /**
         * Gets a builder by calling zzjn() on the default instance and casting the result.
         */
        public static zzkp.zze.zza zzgs()
        {
            return (zzkp.zze.zza) zzbfp.zzjn();
        }

        /**
         * Same dispatch through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzkp.zze();
                case 2:
                    return new zzkp.zze.zza();
                case 3:
                {
                    // Three string entries; both fields are plain strings, so no types are
                    // referenced.
                    Object[] objects = {"", "", ""};
                    return zza(zzbfp, "", objects);
                }
                case 4:
                    return zzbfp;
                case 5:
                {
                    // Reads the volatile field into a local before testing it.
                    zzny parser = zzkp.zze.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzkp.zze.class)
                        {
                            parser = zzkp.zze.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbfp.
                                parser = new zzmc.zza<>(zzbfp);
                                zzkp.zze.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder exposing setters for both string fields.
         */
        public static final class zza
                extends zzmc.zzb<zzkp.zze, zzkp.zze.zza>
                implements zznq
        {
            /**
             * Private; reached by callers through zzgs().
             */
            private zza()
            {
                super(zzkp.zze.zzbfp);
            }

            /**
             * Writes zzbfn through zzai after the zzbrd/zzjv() step. A null string throws only
             * after that step has run.
             */
            public final zzkp.zze.zza zzag(String s)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzkp.zze) zzbrc).zzai(s);
                return this;
            }

            /**
             * Writes zzbfo through zzaj; otherwise it works the same way as zzag.
             */
            public final zzkp.zze.zza zzah(String s)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzkp.zze) zzbrc).zzaj(s);
                return this;
            }
        }
    }

    /**
     * Message with two strings and a zzmk list. Its builder class is named Builder, not zza as in
     * the other classes.
     */
    public static final class zza
            extends zzmc<zzkp.zza, com.google.android.gms.internal.cast.Builder>
            implements zznq
    {
        /**
         * Volatile parser cache for zzkp.zza.
         */
        private static volatile zzny<zzkp.zza> zzahx;
        private static final zzmj<Integer, zzkj> zzber = new zzkq();
        /**
         * Declared after zzber and before the static block, so both are set when the block runs.
         */
        private static final zzkp.zza zzbes = new zzkp.zza();
        private int zzahj;
        private String zzbeo = "";
        private String zzbep = "";
        /**
         * Created by zzjp(), so the list is present on a new instance.
         */
        private zzmk zzbeq = zzjp();

        static
        {
            // Runs once per class initialization.
            zzmc.zza(zzkp.zza.class, zzbes);
        }

        /**
         * Private constructor.
         */
        private zza()
        {
        }

        /**
         * Case 2 creates a Builder rather than a class named zza; otherwise it dispatches like the
         * other classes.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzkp.zza();
                case 2:
                    return new Builder();
                case 3:
                {
                    // zzkj.zzgk() comes last, next to the entry for the zzmk list, as in
                    // zzkp.zzb's table.
                    Object[] objects = {"", "", "", "", zzkj.zzgk()};
                    return zza(zzbes, "", objects);
                }
                case 4:
                    return zzbes;
                case 5:
                {
                    // Double-checked locking on the volatile cache.
                    zzny parser = zzkp.zza.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzkp.zza.class)
                        {
                            parser = zzkp.zza.zzahx;
                            if (parser == null)
                            {
                                // Built around zzbes.
                                parser = new zzmc.zza<>(zzbes);
                                zzkp.zza.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzkp.zza with no setters; zzj holds a zzkp.zza as zzbhy.
         */
        public static final class Builder
                extends zzmc.zzb<zzkp.zza, Builder>
                implements zznq
        {
            /**
             * Seeded with zzbes; callable only through case 2.
             */
            private Builder()
            {
                super(zzkp.zza.zzbes);
            }
        }
    }

    /**
     * Message with four ints and a boolean. Its table references zziu, zzio and zzit through
     * zzgk().
     */
    public static final class zzi
            extends zzmc<zzi, zzi.zza>
            implements zznq
    {
        /**
         * Parser cache, filled once under the zzi class lock.
         */
        private static volatile zzny<zzi> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzi zzbgm = new zzi();
        private int zzahj;
        private int zzbgh;
        private int zzbgi;
        private int zzbgj;
        private boolean zzbgk;
        private int zzbgl;

        static
        {
            // Passes the class and default once.
            zzmc.zza(zzi.class, zzbgm);
        }

        /**
         * Private constructor.
         */
        private zzi()
        {
        }

        /**
         * The raw method number only indexes zzko.zzahb; the switch sees the looked-up value.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzi();
                case 2:
                    return new zzi.zza();
                case 3:
                {
                    // The three zzgk() calls run each time this case is requested, because the
                    // array is rebuilt.
                    Object[] objects = {"", "", zziu.zzgk(), "", zzio.zzgk(), "", zzit.zzgk(),
                            "", ""};
                    return zza(zzbgm, "", objects);
                }
                case 4:
                    return zzbgm;
                case 5:
                {
                    // Local read of the volatile field.
                    zzny parser = zzi.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzi.class)
                        {
                            parser = zzi.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbgm.
                                parser = new zzmc.zza<>(zzbgm);
                                zzi.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzi; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzi, zzi.zza>
                implements zznq
        {
            /**
             * Starts from zzbgm.
             */
            private zza()
            {
                super(zzi.zzbgm);
            }
        }
    }

    /**
     * Message with a boolean, a String and two lists, one of zzs and one of zzm. zzj keeps a list
     * of these.
     */
    public static final class zzai
            extends zzmc<zzai, zzai.zza>
            implements zznq
    {
        /**
         * Volatile parser holder.
         */
        private static volatile zzny<zzai> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzai zzbmk = new zzai();
        private int zzahj;
        private boolean zzbmj;
        private String zzbhd = "";
        /**
         * Both lists come from zzjr(), so neither is null on a new instance.
         */
        private zzml<zzs> zzbmh = zzjr();
        private zzml<zzm> zzbmi = zzjr();

        static
        {
            // Runs once during class initialization.
            zzmc.zza(zzai.class, zzbmk);
        }

        /**
         * Private constructor.
         */
        private zzai()
        {
        }

        /**
         * Same seven-case dispatch through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzai();
                case 2:
                    return new zzai.zza();
                case 3:
                {
                    // zzs.class and zzm.class appear in the same order as the zzbmh and zzbmi
                    // lists.
                    Object[] objects = {"", "", "", zzs.class, "", zzm.class, ""};
                    return zza(zzbmk, "", objects);
                }
                case 4:
                    return zzbmk;
                case 5:
                {
                    // First read without the lock.
                    zzny parser = zzai.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzai.class)
                        {
                            parser = zzai.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbmk as the base.
                                parser = new zzmc.zza<>(zzbmk);
                                zzai.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzai; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzai, zzai.zza>
                implements zznq
        {
            /**
             * Seeded with the default.
             */
            private zza()
            {
                super(zzai.zzbmk);
            }
        }
    }

    /**
     * Message with an Object field, a long and an int that starts at 0. zzj keeps a list of these.
     */
    public static final class zzk
            extends zzmc<zzk, zzk.zza>
            implements zznq
    {
        /**
         * Parser cache, set once under the zzk class lock.
         */
        private static volatile zzny<zzk> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzk zzbir = new zzk();
        private int zzahj;
        /**
         * Typed Object, so it can hold values of different classes. It starts null.
         */
        private Object zzbip;
        private long zzbiq;
        /**
         * Explicitly set to 0, the same value Java would give an int field with no initializer.
         */
        private int zzbio = 0;

        static
        {
            // Runs once, when zzk initializes.
            zzmc.zza(zzk.class, zzbir);
        }

        /**
         * Private constructor.
         */
        private zzk()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzk();
                case 2:
                    return new zzk.zza();
                case 3:
                {
                    // Four string entries and no type references.
                    Object[] objects = {"", "", "", ""};
                    return zza(zzbir, "", objects);
                }
                case 4:
                    return zzbir;
                case 5:
                {
                    // Double-checked read of the volatile cache.
                    zzny parser = zzk.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzk.class)
                        {
                            parser = zzk.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbir.
                                parser = new zzmc.zza<>(zzbir);
                                zzk.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzk; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzk, zzk.zza>
                implements zznq
        {
            /**
             * Seeded with zzbir.
             */
            private zza()
            {
                super(zzk.zzbir);
            }
        }
    }

    /**
     * Message with three int fields.
     */
    public static final class zzab
            extends zzmc<zzab, zzab.zza>
            implements zznq
    {
        /**
         * Volatile parser holder.
         */
        private static volatile zzny<zzab> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzab zzblh = new zzab();
        private int zzahj;
        private int zzble;
        private int zzblf;
        private int zzblg;

        static
        {
            // Passes the class and default to zzmc.zza once.
            zzmc.zza(zzab.class, zzblh);
        }

        /**
         * Private constructor.
         */
        private zzab()
        {
        }

        /**
         * Same dispatch; a table value outside 1 to 7 throws UnsupportedOperationException.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzab();
                case 2:
                    return new zzab.zza();
                case 3:
                {
                    // Four string entries; all fields are plain ints.
                    Object[] objects = {"", "", "", ""};
                    return zza(zzblh, "", objects);
                }
                case 4:
                    return zzblh;
                case 5:
                {
                    // Local read before any locking.
                    zzny parser = zzab.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzab.class)
                        {
                            parser = zzab.zzahx;
                            if (parser == null)
                            {
                                // Built around zzblh.
                                parser = new zzmc.zza<>(zzblh);
                                zzab.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzab; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzab, zzab.zza>
                implements zznq
        {
            /**
             * Starts from zzblh.
             */
            private zza()
            {
                super(zzab.zzblh);
            }
        }
    }

    /**
     * Message with two ints and a nested zzs. zzj keeps a list of these.
     */
    public static final class zzu
            extends zzmc<zzu, zzu.zza>
            implements zznq
    {
        /**
         * Parser cache.
         */
        private static volatile zzny<zzu> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzu zzbkk = new zzu();
        private int zzahj;
        private int zzbkh;
        private int zzbki;
        /**
         * Single zzs reference, starting null; it has no entry among the table's class literals,
         * since those appear only for lists.
         */
        private zzs zzbkj;

        static
        {
            // Runs once during class initialization.
            zzmc.zza(zzu.class, zzbkk);
        }

        /**
         * Private constructor.
         */
        private zzu()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzu();
                case 2:
                    return new zzu.zza();
                case 3:
                {
                    // Four string entries and no zzgk() results.
                    Object[] objects = {"", "", "", ""};
                    return zza(zzbkk, "", objects);
                }
                case 4:
                    return zzbkk;
                case 5:
                {
                    // First, unlocked read.
                    zzny parser = zzu.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzu.class)
                        {
                            parser = zzu.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbkk.
                                parser = new zzmc.zza<>(zzbkk);
                                zzu.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzu; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzu, zzu.zza>
                implements zznq
        {
            /**
             * Seeded with zzbkk.
             */
            private zza()
            {
                super(zzu.zzbkk);
            }
        }
    }

    /**
     * Message with a long and two zzmm lists. zzj holds one as zzbhc.
     */
    public static final class zzaa
            extends zzmc<zzaa, zzaa.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzaa> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzaa zzbld = new zzaa();
        private int zzahj;
        private long zzbla;
        /**
         * Both zzmm lists start as the result of zzjq(), so neither is null.
         */
        private zzmm zzblb = zzjq();
        private zzmm zzblc = zzjq();

        static
        {
            // Runs once.
            zzmc.zza(zzaa.class, zzbld);
        }

        /**
         * Private constructor.
         */
        private zzaa()
        {
        }

        /**
         * Same dispatch through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzaa();
                case 2:
                    return new zzaa.zza();
                case 3:
                {
                    // Four string entries, with no class literals, because zzmm lists are not
                    // message lists.
                    Object[] objects = {"", "", "", ""};
                    return zza(zzbld, "", objects);
                }
                case 4:
                    return zzbld;
                case 5:
                {
                    // Reads the volatile field once.
                    zzny parser = zzaa.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzaa.class)
                        {
                            parser = zzaa.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbld.
                                parser = new zzmc.zza<>(zzbld);
                                zzaa.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzaa; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzaa, zzaa.zza>
                implements zznq
        {
            /**
             * Seeded with zzbld.
             */
            private zza()
            {
                super(zzaa.zzbld);
            }
        }
    }

    /**
     * Message with two String fields. Only zzbiw has a setter here, reachable through the
     * builder's zzao. Several other classes keep zzm values as fields or list elements.
     */
    public static final class zzm
            extends zzmc<zzm, zzm.zza>
            implements zznq
    {
        /**
         * Parser holder, set once under the zzm class lock.
         */
        private static volatile zzny<zzm> zzahx;
        /**
         * Default instance, also used by zzhf().
         */
        private static final zzm zzbiy = new zzm();
        private int zzahj;
        /**
         * Both strings start from literals, so neither is null on a new instance.
         */
        private String zzbiw = "";
        private String zzbix = "";

        static
        {
            // Runs during class initialization, after zzbiy exists.
            zzmc.zza(zzm.class, zzbiy);
        }

        /**
         * Private constructor.
         */
        private zzm()
        {
        }

        /**
         * getClass() rejects null with NullPointerException before bit 1 or the field changes.
         */
        private final void zzap(String value)
        {
            value.getClass();
            // Bit 1 of zzahj marks zzbiw as set.
            zzahj |= 1;
            this.zzbiw = value;
        }

        /**
         * Returns zzjn() called on the default instance, cast to the builder type.
         */
        public static zzm.zza zzhf()
        {
            return (zzm.zza) zzbiy.zzjn();
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzm();
                case 2:
                    return new zzm.zza();
                case 3:
                {
                    // Three string entries; neither field references another type.
                    Object[] objects = {"", "", ""};
                    return zza(zzbiy, "", objects);
                }
                case 4:
                    return zzbiy;
                case 5:
                {
                    // First read of the volatile cache.
                    zzny parser = zzm.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzm.class)
                        {
                            parser = zzm.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbiy.
                                parser = new zzmc.zza<>(zzbiy);
                                zzm.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzm with a single setter, for zzbiw.
         */
        public static final class zza
                extends zzmc.zzb<zzm, zzm.zza>
                implements zznq
        {
            /**
             * Private; callers get instances through zzhf().
             */
            private zza()
            {
                super(zzm.zzbiy);
            }

            /**
             * Runs the zzbrd/zzjv() step, then calls zzap on zzbrc. A null string throws from zzap
             * only after that step.
             */
            public final zzm.zza zzao(String s)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzm) zzbrc).zzap(s);
                return this;
            }
        }
    }

    /**
     * Message with three ints. It is the element type of lists in zzai and zzj and a single field
     * in zzu.
     */
    public static final class zzs
            extends zzmc<zzs, zzs.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzs> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzs zzbke = new zzs();
        private int zzahj;
        private int zzbkb;
        private int zzbkc;
        private int zzbkd;

        static
        {
            // Runs once.
            zzmc.zza(zzs.class, zzbke);
        }

        /**
         * Private constructor.
         */
        private zzs()
        {
        }

        /**
         * Same dispatch.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzs();
                case 2:
                    return new zzs.zza();
                case 3:
                {
                    // zzho.zzgk() is evaluated on each call; zzq and zzr also reference zzho in
                    // their tables.
                    Object[] objects = {"", "", zzho.zzgk(), "", ""};
                    return zza(zzbke, "", objects);
                }
                case 4:
                    return zzbke;
                case 5:
                {
                    // Double-checked read.
                    zzny parser = zzs.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzs.class)
                        {
                            parser = zzs.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbke.
                                parser = new zzmc.zza<>(zzbke);
                                zzs.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzs; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzs, zzs.zza>
                implements zznq
        {
            /**
             * Seeded with zzbke.
             */
            private zza()
            {
                super(zzs.zzbke);
            }
        }
    }

    /**
     * Message with three ints and a list of its own nested zzn.zzb messages.
     */
    public static final class zzn
            extends zzmc<zzn, zzn.zza>
            implements zznq
    {
        /**
         * Parser cache for zzn, separate from the one kept by the nested zzb.
         */
        private static volatile zzny<zzn> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzn zzbjd = new zzn();
        private int zzahj;
        private int zzbiz;
        private int zzbja;
        private int zzbjb;
        /**
         * Holds zzn.zzb elements; created by zzjr(), so it is never null on a new instance.
         */
        private zzml<zzn.zzb> zzbjc = zzjr();

        static
        {
            // Runs once during zzn's initialization; zzn.zzb has its own static block.
            zzmc.zza(zzn.class, zzbjd);
        }

        /**
         * Private constructor.
         */
        private zzn()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzn();
                case 2:
                    return new zzn.zza();
                case 3:
                {
                    // zzn.zzb.class, the nested type, matches the zzbjc list.
                    Object[] objects = {"", "", "", "", "", zzn.zzb.class};
                    return zza(zzbjd, "", objects);
                }
                case 4:
                    return zzbjd;
                case 5:
                {
                    // Local read of the volatile cache.
                    zzny parser = zzn.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzn.class)
                        {
                            parser = zzn.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbjd.
                                parser = new zzmc.zza<>(zzbjd);
                                zzn.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzn; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzn, zzn.zza>
                implements zznq
        {
            /**
             * Seeded with zzbjd.
             */
            private zza()
            {
                super(zzn.zzbjd);
            }
        }

        /**
         * Nested message with four ints, used only as the element type of zzn's zzbjc list. It has
         * its own default, parser cache and builder.
         */
        public static final class zzb
                extends zzmc<zzn.zzb, zzn.zzb.zza>
                implements zznq
        {
            /**
             * Separate volatile cache, locked on zzn.zzb.class rather than zzn.class.
             */
            private static volatile zzny<zzn.zzb> zzahx;
            /**
             * Declared before this class's static block.
             */
            private static final zzn.zzb zzbji = new zzn.zzb();
            private int zzahj;
            private int zzbje;
            private int zzbjf;
            private int zzbjg;
            private int zzbjh;

            static
            {
                // Runs when zzn.zzb initializes, which may be at a different time from zzn.
                zzmc.zza(zzn.zzb.class, zzbji);
            }

            /**
             * Private constructor.
             */
            private zzb()
            {
            }

            /**
             * Same seven-case dispatch through zzko.zzahb.
             */
            @Override
            protected final Object zza(int method, Object argument, Object secondArgument)
            {
                switch (zzko.zzahb[method - 1])
                {
                    case 1:
                        return new zzn.zzb();
                    case 2:
                        return new zzn.zzb.zza();
                    case 3:
                    {
                        // Five string entries and no type references.
                        Object[] objects = {"", "", "", "", ""};
                        return zza(zzbji, "", objects);
                    }
                    case 4:
                        return zzbji;
                    case 5:
                    {
                        // First read of this class's own cache.
                        zzny parser = zzn.zzb.zzahx;
                        if (parser == null)
                        {
                            // Locks on the nested class, so it never contends with parser creation
                            // for zzn.
                            synchronized (zzn.zzb.class)
                            {
                                parser = zzn.zzb.zzahx;
                                if (parser == null)
                                {
                                    // Wraps zzbji.
                                    parser = new zzmc.zza<>(zzbji);
                                    zzn.zzb.zzahx = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case 6:
                        // Always 1.
                        return (byte) 1;
                    case 7:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            /**
             * Builder for zzn.zzb; no setters.
             */
            public static final class zza
                    extends zzmc.zzb<zzn.zzb, zzn.zzb.zza>
                    implements zznq
            {
                /**
                 * Seeded with zzbji.
                 */
                private zza()
                {
                    super(zzn.zzb.zzbji);
                }
            }
        }
    }

    /**
     * Message with two ints and two lists of zzac.
     */
    public static final class zzal
            extends zzmc<zzal, zzal.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzal> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzal zzbmo = new zzal();
        private int zzahj;
        private int zzblp;
        private int zzbmc;
        /**
         * Both zzac lists come from zzjr().
         */
        private zzml<zzac> zzbfj = zzjr();
        private zzml<zzac> zzbmn = zzjr();

        static
        {
            // Runs once.
            zzmc.zza(zzal.class, zzbmo);
        }

        /**
         * Private constructor.
         */
        private zzal()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzal();
                case 2:
                    return new zzal.zza();
                case 3:
                {
                    // zzac.class appears twice, once for each zzac list, in field order;
                    // zzjs.zzgk() is evaluated on each call.
                    Object[] objects = {"", "", zzjs.zzgk(), "", zzac.class, "", zzac.class, ""};
                    return zza(zzbmo, "", objects);
                }
                case 4:
                    return zzbmo;
                case 5:
                {
                    // Reads the volatile field once.
                    zzny parser = zzal.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzal.class)
                        {
                            parser = zzal.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbmo.
                                parser = new zzmc.zza<>(zzbmo);
                                zzal.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzal; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzal, zzal.zza>
                implements zznq
        {
            /**
             * Seeded with zzbmo.
             */
            private zza()
            {
                super(zzal.zzbmo);
            }
        }
    }

    /**
     * Message with two ints, two booleans, a String and two lists of zzac. zzj holds one as zzbgx.
     */
    public static final class zzd
            extends zzmc<zzkp.zzd, zzkp.zzd.zza>
            implements zznq
    {
        /**
         * Parser cache for zzkp.zzd.
         */
        private static volatile zzny<zzkp.zzd> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzkp.zzd zzbfm = new zzkp.zzd();
        private int zzahj;
        private int zzbff;
        private boolean zzbfg;
        private int zzbfh;
        private boolean zzbfi;
        /**
         * Two separate zzac lists, each created by zzjr().
         */
        private zzml<zzac> zzbfj = zzjr();
        private zzml<zzac> zzbfk = zzjr();
        private String zzbfl = "";

        static
        {
            // Runs once.
            zzmc.zza(zzkp.zzd.class, zzbfm);
        }

        /**
         * Private constructor.
         */
        private zzd()
        {
        }

        /**
         * Same dispatch.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzkp.zzd();
                case 2:
                    return new zzkp.zzd.zza();
                case 3:
                {
                    // zzgd and zzhc are referenced through zzgk(), and zzac.class twice for the
                    // two lists.
                    Object[] objects = {"", "", zzgd.zzgk(), "", "", zzhc.zzgk(), "", "",
                            zzac.class, "", zzac.class, ""};
                    return zza(zzbfm, "", objects);
                }
                case 4:
                    return zzbfm;
                case 5:
                {
                    // Double-checked read.
                    zzny parser = zzkp.zzd.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzkp.zzd.class)
                        {
                            parser = zzkp.zzd.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbfm.
                                parser = new zzmc.zza<>(zzbfm);
                                zzkp.zzd.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzkp.zzd; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzkp.zzd, zzkp.zzd.zza>
                implements zznq
        {
            /**
             * Seeded with zzbfm.
             */
            private zza()
            {
                super(zzkp.zzd.zzbfm);
            }
        }
    }

    /**
     * Message with an int and a String. It is the element type of the list pairs in zzal and
     * zzkp.zzd.
     */
    public static final class zzac
            extends zzmc<zzac, zzac.zza>
            implements zznq
    {
        /**
         * Volatile parser holder.
         */
        private static volatile zzny<zzac> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzac zzblj = new zzac();
        private int zzahj;
        private int zzbkc;
        /**
         * Starts from a literal, so it is never null on a new instance.
         */
        private String zzbli = "";

        static
        {
            // Runs once.
            zzmc.zza(zzac.class, zzblj);
        }

        /**
         * Private constructor.
         */
        private zzac()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzac();
                case 2:
                    return new zzac.zza();
                case 3:
                {
                    // Three string entries and no type references.
                    Object[] objects = {"", "", ""};
                    return zza(zzblj, "", objects);
                }
                case 4:
                    return zzblj;
                case 5:
                {
                    // First read without locking.
                    zzny parser = zzac.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzac.class)
                        {
                            parser = zzac.zzahx;
                            if (parser == null)
                            {
                                // Uses zzblj.
                                parser = new zzmc.zza<>(zzblj);
                                zzac.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzac; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzac, zzac.zza>
                implements zznq
        {
            /**
             * Seeded with zzblj.
             */
            private zza()
            {
                super(zzac.zzblj);
            }
        }
    }

    /**
     * Message with two booleans, three ints and two Strings.
     */
    public static final class zzad
            extends zzmc<zzad, zzad.zza>
            implements zznq
    {
        /**
         * Parser cache.
         */
        private static volatile zzny<zzad> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzad zzblq = new zzad();
        private int zzahj;
        private boolean zzblk;
        private boolean zzbll;
        private int zzblm;
        private int zzblo;
        private int zzblp;
        /**
         * Both strings start from literals.
         */
        private String zzbln = "";
        private String zzbfl = "";

        static
        {
            // Runs once.
            zzmc.zza(zzad.class, zzblq);
        }

        /**
         * Private constructor.
         */
        private zzad()
        {
        }

        /**
         * Same dispatch.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzad();
                case 2:
                    return new zzad.zza();
                case 3:
                {
                    // Eight string entries; no field here refers to another message.
                    Object[] objects = {"", "", "", "", "", "", "", ""};
                    return zza(zzblq, "", objects);
                }
                case 4:
                    return zzblq;
                case 5:
                {
                    // Local read of the volatile cache.
                    zzny parser = zzad.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzad.class)
                        {
                            parser = zzad.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzblq.
                                parser = new zzmc.zza<>(zzblq);
                                zzad.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzad; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzad, zzad.zza>
                implements zznq
        {
            /**
             * Seeded with zzblq.
             */
            private zza()
            {
                super(zzad.zzblq);
            }
        }
    }

    /**
     * Message with a single int field; its table references zzgq through zzgk().
     */
    public static final class zzh
            extends zzmc<zzh, zzh.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzh> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzh zzbgg = new zzh();
        private int zzahj;
        private int zzbgf;

        static
        {
            // Runs once.
            zzmc.zza(zzh.class, zzbgg);
        }

        /**
         * Private constructor.
         */
        private zzh()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzh();
                case 2:
                    return new zzh.zza();
                case 3:
                {
                    // zzgq.zzgk() is evaluated each time.
                    Object[] objects = {"", "", zzgq.zzgk()};
                    return zza(zzbgg, "", objects);
                }
                case 4:
                    return zzbgg;
                case 5:
                {
                    // Double-checked read.
                    zzny parser = zzh.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzh.class)
                        {
                            parser = zzh.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbgg.
                                parser = new zzmc.zza<>(zzbgg);
                                zzh.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzh; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzh, zzh.zza>
                implements zznq
        {
            /**
             * Seeded with zzbgg.
             */
            private zza()
            {
                super(zzh.zzbgg);
            }
        }
    }

    /**
     * Message with two ints. Its table references zziu twice, once per int. zzf holds one as
     * zzbfy.
     */
    public static final class zzag
            extends zzmc<zzag, zzag.zza>
            implements zznq
    {
        /**
         * Parser cache.
         */
        private static volatile zzny<zzag> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzag zzbmb = new zzag();
        private int zzahj;
        private int zzblz;
        private int zzbma;

        static
        {
            // Runs once.
            zzmc.zza(zzag.class, zzbmb);
        }

        /**
         * Private constructor.
         */
        private zzag()
        {
        }

        /**
         * Same dispatch.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzag();
                case 2:
                    return new zzag.zza();
                case 3:
                {
                    // zziu.zzgk() is called twice per request, once for each position.
                    Object[] objects = {"", "", zziu.zzgk(), "", zziu.zzgk()};
                    return zza(zzbmb, "", objects);
                }
                case 4:
                    return zzbmb;
                case 5:
                {
                    // Reads the volatile cache once.
                    zzny parser = zzag.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzag.class)
                        {
                            parser = zzag.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbmb.
                                parser = new zzmc.zza<>(zzbmb);
                                zzag.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzag; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzag, zzag.zza>
                implements zznq
        {
            /**
             * Seeded with zzbmb.
             */
            private zza()
            {
                super(zzag.zzbmb);
            }
        }
    }

    /**
     * Message with a nested zzm, a boolean, a long, several ints and a nested zzag. Its builder
     * sets five fields, and zzj holds one as zzbhx.
     */
    public static final class zzf
            extends zzmc<zzf, zzf.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzf> zzahx;
        /**
         * Default instance; zzgv() returns it and zzj.zzha() falls back to it.
         */
        private static final zzf zzbga = new zzf();
        private int zzahj;
        /**
         * Starts null; set only through zzb.
         */
        private zzm zzbfq;
        private boolean zzbfr;
        private long zzbfs;
        private int zzbft;
        private int zzbfu;
        private int zzbfv;
        private int zzbfw;
        private int zzbfx;
        private zzag zzbfy;
        private int zzbfz;

        static
        {
            // Runs once.
            zzmc.zza(zzf.class, zzbga);
        }

        /**
         * Private constructor.
         */
        private zzf()
        {
        }

        /**
         * Rejects null through getClass() before storing, then sets bit 1 of zzahj.
         */
        private final void zzb(zzm value)
        {
            value.getClass();
            this.zzbfq = value;
            zzahj |= 1;
        }

        /**
         * Primitive, so no null check. It sets bit 2 before storing.
         */
        private final void zzm(boolean value)
        {
            zzahj |= 2;
            this.zzbfr = value;
        }

        /**
         * Sets bit 4 for zzbfs. A value of 0 still sets the bit, so the bit, not the value,
         * records that the field was set.
         */
        private final void zzi(long value)
        {
            zzahj |= 4;
            this.zzbfs = value;
        }

        /**
         * Uses bit 0x40 for zzbfw.
         */
        private final void zzag(int value)
        {
            zzahj |= 0x40;
            this.zzbfw = value;
        }

        /**
         * Uses bit 0x80 for zzbfx. For example, after zzb, zzm and zzah have run, zzahj holds 1 |
         * 2 | 0x80 = 0x83.
         */
        private final void zzah(int value)
        {
            zzahj |= 0x80;
            this.zzbfx = value;
        }

        /**
         * Returns zzjn() called on the default instance, cast to the builder type.
         */
        public static zzf.zza zzgu()
        {
            return (zzf.zza) zzbga.zzjn();
        }

        /**
         * Passes the given prototype to zza on the default instance and casts the result to the
         * builder type. A non-builder result would throw ClassCastException.
         */
        public static zzf.zza zza(zzf prototype)
        {
            return (zzf.zza) zzbga.zza(prototype);
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzf();
                case 2:
                    return new zzf.zza();
                case 3:
                {
                    // References zzgj, zzge and zzhh through zzgk(); no class literal appears,
                    // because zzf has no list fields.
                    Object[] objects = {"", "", "", "", "", "", zzgj.zzgk(), "",
                            zzge.zzgk(), "", "", "", "", zzhh.zzgk()};
                    return zza(zzbga, "", objects);
                }
                case 4:
                    return zzbga;
                case 5:
                {
                    // Double-checked read of the cache.
                    zzny parser = zzf.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzf.class)
                        {
                            parser = zzf.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbga.
                                parser = new zzmc.zza<>(zzbga);
                                zzf.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Returns the shared default itself, not a copy, so callers must not assume a distinct
         * object.
         */
        public static zzf zzgv()
        {
            return zzbga;
        }

        /**
         * Builder with five setters. Their names differ from the message-side setters they call:
         * zzae calls zzag, and zzaf calls zzah.
         */
        public static final class zza
                extends zzmc.zzb<zzf, zzf.zza>
                implements zznq
        {
            /**
             * Private; reached by callers through zzgu() or zza(zzf).
             */
            private zza()
            {
                super(zzf.zzbga);
            }

            /**
             * Stores the zzm through zzb; a null message throws only after the zzbrd/zzjv() step.
             */
            public final zzf.zza zza(zzm message)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzf) zzbrc).zzb(message);
                return this;
            }

            /**
             * Sets the boolean through zzm, after the usual zzbrd check.
             */
            public final zzf.zza zzl(boolean z)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzf) zzbrc).zzm(z);
                return this;
            }

            /**
             * Sets zzbfs through zzi.
             */
            public final zzf.zza zzh(long l)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzf) zzbrc).zzi(l);
                return this;
            }

            /**
             * Sets zzbfw through the message's zzag.
             */
            public final zzf.zza zzae(int i)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzf) zzbrc).zzag(i);
                return this;
            }

            /**
             * Sets zzbfx through the message's zzah.
             */
            public final zzf.zza zzaf(int i)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzf) zzbrc).zzah(i);
                return this;
            }
        }
    }

    /**
     * Message with four ints and two booleans. zzo holds one as zzbjn.
     */
    public static final class zzz
            extends zzmc<zzz, zzz.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzz> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzz zzbkz = new zzz();
        private int zzahj;
        private int zzbft;
        private int zzbjo;
        private int zzbkc;
        private int zzbkw;
        private boolean zzbkx;
        private boolean zzbky;

        static
        {
            // Runs once.
            zzmc.zza(zzz.class, zzbkz);
        }

        /**
         * Private constructor.
         */
        private zzz()
        {
        }

        /**
         * Same dispatch.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzz();
                case 2:
                    return new zzz.zza();
                case 3:
                {
                    // References zzii and zzgv through zzgk().
                    Object[] objects = {"", "", "", zzii.zzgk(), "", "", "", zzgv.zzgk(),
                            ""};
                    return zza(zzbkz, "", objects);
                }
                case 4:
                    return zzbkz;
                case 5:
                {
                    // Local read of the cache.
                    zzny parser = zzz.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzz.class)
                        {
                            parser = zzz.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbkz.
                                parser = new zzmc.zza<>(zzbkz);
                                zzz.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzz; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzz, zzz.zza>
                implements zznq
        {
            /**
             * Seeded with zzbkz.
             */
            private zza()
            {
                super(zzz.zzbkz);
            }
        }
    }

    /**
     * Message with a boolean, four ints and a nested zzz. zzj holds one as zzbgu.
     */
    public static final class zzo
            extends zzmc<zzo, zzo.zza>
            implements zznq
    {
        /**
         * Parser cache.
         */
        private static volatile zzny<zzo> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzo zzbjp = new zzo();
        private int zzahj;
        private boolean zzbjj;
        private int zzbjk;
        private int zzbjl;
        private int zzbjm;
        /**
         * Starts null, with no setter here.
         */
        private zzz zzbjn;
        private int zzbjo;

        static
        {
            // Runs once.
            zzmc.zza(zzo.class, zzbjp);
        }

        /**
         * Private constructor.
         */
        private zzo()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzo();
                case 2:
                    return new zzo.zza();
                case 3:
                {
                    // References zzhc, zzhi, zzgk and zzhh through their zzgk() results.
                    Object[] objects = {"", "", "", zzhc.zzgk(), "", zzhi.zzgk(), "",
                            zzgk.zzgk(), "", "", zzhh.zzgk()};
                    return zza(zzbjp, "", objects);
                }
                case 4:
                    return zzbjp;
                case 5:
                {
                    // Double-checked read.
                    zzny parser = zzo.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzo.class)
                        {
                            parser = zzo.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbjp.
                                parser = new zzmc.zza<>(zzbjp);
                                zzo.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzo; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzo, zzo.zza>
                implements zznq
        {
            /**
             * Seeded with zzbjp.
             */
            private zza()
            {
                super(zzo.zzbjp);
            }
        }
    }

    /**
     * Message with three ints and two lists of zzm. zzj holds one as zzbhw.
     */
    public static final class zzam
            extends zzmc<zzam, zzam.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzam> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzam zzbmu = new zzam();
        private int zzahj;
        private int zzbmp;
        private int zzbmq;
        private int zzbmt;
        /**
         * Two separate zzm lists, each from zzjr().
         */
        private zzml<zzm> zzbmr = zzjr();
        private zzml<zzm> zzbms = zzjr();

        static
        {
            // Runs once.
            zzmc.zza(zzam.class, zzbmu);
        }

        /**
         * Private constructor.
         */
        private zzam()
        {
        }

        /**
         * Same dispatch.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzam();
                case 2:
                    return new zzam.zza();
                case 3:
                {
                    // zzm.class appears twice, matching the zzbmr and zzbms lists in order. zzjx,
                    // zzjy and zzhc are referenced through zzgk().
                    Object[] objects = {"", "", zzjx.zzgk(), "", zzjy.zzgk(), "", zzm.class, "",
                            zzm.class, "", zzhc.zzgk()};
                    return zza(zzbmu, "", objects);
                }
                case 4:
                    return zzbmu;
                case 5:
                {
                    // First read without locking.
                    zzny parser = zzam.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzam.class)
                        {
                            parser = zzam.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbmu.
                                parser = new zzmc.zza<>(zzbmu);
                                zzam.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzam; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzam, zzam.zza>
                implements zznq
        {
            /**
             * Seeded with zzbmu.
             */
            private zza()
            {
                super(zzam.zzbmu);
            }
        }
    }

    /**
     * Message with three ints, two zzmk lists and two String lists. zzj holds one as zzbgt.
     */
    public static final class zzq
            extends zzmc<zzq, zzq.zza>
            implements zznq
    {
        /**
         * Parser cache.
         */
        private static volatile zzny<zzq> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzq zzbjz = new zzq();
        private int zzahj;
        private int zzbfh;
        private int zzbjt;
        private int zzbju;
        /**
         * Two zzmk lists from zzjp().
         */
        private zzmk zzbjv = zzjp();
        private zzmk zzbjw = zzjp();
        /**
         * String lists get no class literal in the table, unlike the message lists in other
         * classes.
         */
        private zzml<String> zzbjx = zzmc.zzjr();
        private zzml<String> zzbjy = zzmc.zzjr();

        static
        {
            // Runs once.
            zzmc.zza(zzq.class, zzbjz);
        }

        /**
         * Private constructor.
         */
        private zzq()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzq();
                case 2:
                    return new zzq.zza();
                case 3:
                {
                    // References zzho and zzhc through zzgk(); there are no class literals.
                    Object[] objects = {"", "", "", zzho.zzgk(), "", "", "", "",
                            "", zzhc.zzgk()};
                    return zza(zzbjz, "", objects);
                }
                case 4:
                    return zzbjz;
                case 5:
                {
                    // Local read of the volatile cache.
                    zzny parser = zzq.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzq.class)
                        {
                            parser = zzq.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbjz.
                                parser = new zzmc.zza<>(zzbjz);
                                zzq.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzq; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzq, zzq.zza>
                implements zznq
        {
            /**
             * Seeded with zzbjz.
             */
            private zza()
            {
                super(zzq.zzbjz);
            }
        }
    }

    /**
     * Message with three ints; its table references zzin through zzgk(). zzj holds one as zzbgs.
     */
    public static final class zzae
            extends zzmc<zzae, zzae.zza>
            implements zznq
    {
        /**
         * Parser cache.
         */
        private static volatile zzny<zzae> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzae zzblu = new zzae();
        private int zzahj;
        private int zzblr;
        private int zzbls;
        private int zzblt;

        static
        {
            // Runs once.
            zzmc.zza(zzae.class, zzblu);
        }

        /**
         * Private constructor.
         */
        private zzae()
        {
        }

        /**
         * Same dispatch.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzae();
                case 2:
                    return new zzae.zza();
                case 3:
                {
                    // zzin.zzgk() is evaluated on each call.
                    Object[] objects = {"", "", "", zzin.zzgk(), ""};
                    return zza(zzblu, "", objects);
                }
                case 4:
                    return zzblu;
                case 5:
                {
                    // Double-checked read.
                    zzny parser = zzae.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzae.class)
                        {
                            parser = zzae.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzblu.
                                parser = new zzmc.zza<>(zzblu);
                                zzae.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Always 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzae; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzae, zzae.zza>
                implements zznq
        {
            /**
             * Seeded with zzblu.
             */
            private zza()
            {
                super(zzae.zzblu);
            }
        }
    }

    /**
     * Message with a single int; its table references zzho through zzgk(). zzj holds one as zzbgr.
     */
    public static final class zzr
            extends zzmc<zzr, zzr.zza>
            implements zznq
    {
        /**
         * Volatile parser cache.
         */
        private static volatile zzny<zzr> zzahx;
        /**
         * Declared before the static block.
         */
        private static final zzr zzbka = new zzr();
        private int zzahj;
        private int zzbju;

        static
        {
            // Runs once.
            zzmc.zza(zzr.class, zzbka);
        }

        /**
         * Private constructor.
         */
        private zzr()
        {
        }

        /**
         * Dispatches through zzko.zzahb.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            switch (zzko.zzahb[method - 1])
            {
                case 1:
                    return new zzr();
                case 2:
                    return new zzr.zza();
                case 3:
                {
                    // zzho.zzgk() is called each time.
                    Object[] objects = {"", "", zzho.zzgk()};
                    return zza(zzbka, "", objects);
                }
                case 4:
                    return zzbka;
                case 5:
                {
                    // First, unlocked read.
                    zzny parser = zzr.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzr.class)
                        {
                            parser = zzr.zzahx;
                            if (parser == null)
                            {
                                // Uses zzbka.
                                parser = new zzmc.zza<>(zzbka);
                                zzr.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Constant 1.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzr; no setters.
         */
        public static final class zza
                extends zzmc.zzb<zzr, zzr.zza>
                implements zznq
        {
            /**
             * Seeded with zzbka.
             */
            private zza()
            {
                super(zzr.zzbka);
            }
        }
    }

    /**
     * Top-level message of the nesting: it holds single fields of many of the other classes, seven
     * message lists and a zzmk list, plus scalars and strings. Like zzw, it keeps a zzbim byte
     * that cases 6 and 7 of zza read and write.
     */
    public static final class zzj
            extends zzmc<zzj, zzj.zza>
            implements zznq
    {
        /**
         * Volatile parser cache for zzj.
         */
        private static volatile zzny<zzj> zzahx;
        /**
         * Default instance used by zzhb() and zza(zzj).
         */
        private static final zzj zzbin = new zzj();
        private int zzahj;
        /**
         * A second bit word: the zzbij setter records its bit here rather than in zzahj.
         */
        private int zzbgn;
        private long zzbgo;
        private long zzbgp;
        private int zzbgq;
        private zzr zzbgr;
        private zzae zzbgs;
        private zzq zzbgt;
        private zzo zzbgu;
        private zzh zzbgv;
        private zzad zzbgw;
        private zzkp.zzd zzbgx;
        private zzal zzbgy;
        private zzn zzbgz;
        private zzfl.zzb zzbha;
        private zzaa zzbhc;
        private int zzbhj;
        private int zzbhk;
        private zzm zzbhl;
        private int zzbhm;
        private zzi zzbhn;
        private zzm zzbhp;
        private int zzbhq;
        private int zzbhr;
        private int zzbhs;
        private int zzbht;
        private int zzbhu;
        private int zzbhv;
        private zzam zzbhw;
        private zzf zzbhx;
        private zzkp.zza zzbhy;
        private zzw zzbhz;
        private zzah zzbia;
        private zzy zzbib;
        private int zzbid;
        private zzab zzbie;
        private boolean zzbig;
        private boolean zzbih;
        private int zzbii;
        private zzkp.zzb zzbij;
        private zzaf zzbik;
        private zzt zzbil;
        /**
         * Starts at 2 and becomes 0 or 1 only through case 7, so 2 means case 7 has not run on
         * this instance.
         */
        private byte zzbim = 2;
        private String zzbfl = "";
        private String zzbhb = "";
        private String zzbhd = "";
        private zzmk zzbhe = zzjp();
        /**
         * Seven message lists, each from zzjr(); their element types appear as class literals in
         * the case 3 table.
         */
        private zzml<zzs> zzbhf = zzjr();
        private zzml<zzu> zzbhg = zzjr();
        private zzml<zzk> zzbhh = zzjr();
        private zzml<zzai> zzbhi = zzjr();
        private zzml<zzm> zzbho = zzjr();
        private zzml<zzkp.zze> zzbic = zzjr();
        private zzml<zzg> zzbif = zzjr();

        static
        {
            // Runs once; zzbin is already built because it is declared above this block.
            zzmc.zza(zzj.class, zzbin);
        }

        /**
         * Private constructor.
         */
        private zzj()
        {
        }

        /**
         * Primitive, so no null check. It sets bit 2 of zzahj for zzbgp.
         */
        private final void zzk(long value)
        {
            zzahj |= 2;
            this.zzbgp = value;
        }

        /**
         * Null is rejected by getClass() before bit 0x4000 or zzbhb changes.
         */
        private final void zzam(String value)
        {
            value.getClass();
            zzahj |= 0x4000;
            this.zzbhb = value;
        }

        /**
         * Uses bit 0x10000 for zzbhd, with the same null check first.
         */
        private final void zzan(String value)
        {
            value.getClass();
            zzahj |= 0x10000;
            this.zzbhd = value;
        }

        /**
         * Uses bit 0x10000000 for zzbhv; no null check, as it takes a primitive.
         */
        private final void zzaj(int value)
        {
            zzahj |= 0x10000000;
            this.zzbhv = value;
        }

        /**
         * Never returns null: an unset zzbhx yields zzf's shared default from zzgv().
         */
        public final zzf zzha()
        {
            zzf value = this.zzbhx;
            return value == null ? zzf.zzgv() : value;
        }

        /**
         * Rejects null, stores, then sets bit 0x40000000 of zzahj.
         */
        private final void zzb(zzf value)
        {
            value.getClass();
            this.zzbhx = value;
            zzahj |= 0x40000000;
        }

        /**
         * Appends to zzbic. getClass() runs first, so a null message throws before the list is
         * replaced or changed.
         */
        private final void zzd(zzkp.zze message)
        {
            message.getClass();
            zzml<zzkp.zze> list = this.zzbic;
            if (!list.zzin())
            {
                // capacity 10 when empty, otherwise double the current size
                int size = list.size();
                // For example, when zzin() returns false on a list of 3 entries, it is replaced
                // using 6, then the message is appended.
                this.zzbic = list.zzbi(size == 0 ? 10 : size << 1);
            }
            // Adds to the field, which may now hold the replacement list, not to the local.
            this.zzbic.add(message);
        }

        /**
         * Stores zzbij and records bit 0x100 in zzbgn, not in zzahj.
         */
        private final void zzb(zzkp.zzb value)
        {
            value.getClass();
            this.zzbij = value;
            zzbgn |= 0x100;
        }

        /**
         * Returns zzjn() called on the default instance, cast to the builder type.
         */
        public static zzj.zza zzhb()
        {
            return (zzj.zza) zzbin.zzjn();
        }

        /**
         * Passes the prototype to zza on the default instance and casts the result to zzj.zza.
         */
        public static zzj.zza zza(zzj prototype)
        {
            return (zzj.zza) zzbin.zza(prototype);
        }

        /**
         * Same dispatch as the other classes, except that cases 6 and 7 use this instance's zzbim.
         */
        @Override
        protected final Object zza(int method, Object argument, Object secondArgument)
        {
            // Local copy of the zzko.zzahb reference; indexing it is the same as indexing
            // zzko.zzahb directly.
            int[] methodTable = zzko.zzahb;
            // The byte that case 7 stores when the argument is not null.
            int initialized = 1;
            switch (methodTable[method - 1])
            {
                case 1:
                    return new zzj();
                case 2:
                    return new zzj.zza();
                case 3:
                {
                    // The seven class literals, zzs, zzu, zzk, zzai, zzm, zzkp.zze and zzg, match
                    // the seven zzml fields one for one. Several zzgk() results come from other
                    // classes; the whole array is rebuilt, and those calls rerun, on each request.
                    Object[] objects = {"", "", "", "", "", zzjr.zzgk(), "", "",
                            "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", zzs.class, "", zzu.class, "",
                            zzk.class, "", zzai.class, "", zzjl.zzgk(), "", "", zzm.class,
                            "", "", zzhu.zzgk(), "", "", "", "", "", "",
                            "", "", zzjf.zzgk(), "", "", "", "", "",
                            zzkp.zze.class, "", zzjg.zzgk(), "", "", zzg.class, "", zzht.zzgk(),
                            "", "", "", zzhn.zzgk(), "", "", "", ""};
                    return zza(zzbin, "", objects);
                }
                case 4:
                    return zzbin;
                case 5:
                {
                    // Double-checked read of the volatile cache.
                    zzny parser = zzj.zzahx;
                    if (parser == null)
                    {
                        synchronized (zzj.class)
                        {
                            parser = zzj.zzahx;
                            if (parser == null)
                            {
                                // Wraps zzbin.
                                parser = new zzmc.zza<>(zzbin);
                                zzj.zzahx = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    // Returns the memo boxed as a Byte: 2 before case 7 has run, otherwise 0 or 1.
                    return zzbim;
                case 7:
                    // A null argument stores 0 and any other argument stores 1; the write goes to
                    // this instance only.
                    zzbim = (byte) (argument == null ? 0 : initialized);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for zzj with setters for several scalar and string fields, zzbhx, zzbic and
         * zzbij.
         */
        public static final class zza
                extends zzmc.zzb<zzj, zzj.zza>
                implements zznq
        {
            /**
             * Private; reached by callers through zzhb() or zza(zzj).
             */
            private zza()
            {
                super(zzj.zzbin);
            }

            /**
             * Sets zzbgp through zzk after the zzbrd/zzjv() step.
             */
            public final zzj.zza zzj(long l)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzj) zzbrc).zzk(l);
                return this;
            }

            /**
             * Sets zzbhb through zzam. A null string throws only after the zzbrd step has run.
             */
            public final zzj.zza zzak(String s)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzj) zzbrc).zzam(s);
                return this;
            }

            /**
             * Sets zzbhd through zzan.
             */
            public final zzj.zza zzal(String s)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzj) zzbrc).zzan(s);
                return this;
            }

            /**
             * Sets zzbhv through zzaj.
             */
            public final zzj.zza zzai(int i)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzj) zzbrc).zzaj(i);
                return this;
            }

            /**
             * Reads through zzbrc without the zzbrd check or zzjv(), so it never triggers that
             * step. Like the message-side zzha, it never returns null.
             */
            public final zzf zzha()
            {
                return ((zzj) zzbrc).zzha();
            }

            /**
             * Converts the given zzf builder with zzjz() and stores the result as zzbhx. A null
             * builder throws at zzjz(), after the zzbrd step has already run.
             */
            public final zzj.zza zza(zzf.zza builder)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzj) zzbrc).zzb((zzf) (zzmc) builder.zzjz());
                return this;
            }

            /**
             * Appends one zzkp.zze through zzd; each call adds one element, so repeated calls keep
             * duplicates.
             */
            public final zzj.zza zzc(zzkp.zze message)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzj) zzbrc).zzd(message);
                return this;
            }

            /**
             * Stores the zzkp.zzb through the message's zzb, which sets bit 0x100 in zzbgn.
             */
            public final zzj.zza zza(zzkp.zzb message)
            {
                if (zzbrd)
                {
                    zzjv();
                    zzbrd = false;
                }
                ((zzj) zzbrc).zzb(message);
                return this;
            }
        }
    }
}
