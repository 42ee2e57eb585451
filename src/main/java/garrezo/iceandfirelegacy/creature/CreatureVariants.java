package garrezo.iceandfirelegacy.creature;

/** Variant counts and variant textures for the creature types. Creature code asks this class for the number of variants of a type and the texture of an entity's variant. */
public final class CreatureVariants {
   /** Death worm variant texture names. */
   public static final String[] WORMS = {"yellow","red","white"};
   /** Troll variant texture names. */
   public static final String[] TROLLS = {"forest","frost","mountain"};
   /** Sea serpent variant names. */
   public static final String[] SERPENTS = {"blue","bronze","deepblue","green","purple","red","teal"};
   /** Returns how many variants a creature type has. Switches on the type; Myrmex types have 2, other unlisted types 1. */
   public static int count(CreatureKind kind) { switch(kind){case DEATHWORM:case TROLL:case HYDRA:return 3;case HIPPOCAMPUS:return 6;case PIXIE:case AMPHITHERE:return 5;case HIPPOGRYPH:case SEASERPENT:return 7;default:return kind.name().startsWith("MYRMEX")?2:1;}}

   /** Resolves the texture for one creature's variant. Multi-variant types build their path from the variant; the deepblue serpent uses the darkblue file, variant 1 Myrmex use the jungle texture, and all others use the type's default texture. */
   public static String texture(EntityIafCreature creature) {
      int variant = creature.variant();
      switch(creature.kind){
         // The variant indexes these arrays directly; a variant outside the range of the list for
         // its type throws ArrayIndexOutOfBoundsException.
         case HIPPOGRYPH: return "hippogryph/" + new String[]{"creamy","white","brown","gray","black","chestnut","dark_brown"}[variant]+".png";
         case DEATHWORM: return "deathworm/deathworm_" + WORMS[variant] + ".png";
         case TROLL: return "troll/troll_" + TROLLS[variant] + ".png";
         case PIXIE: return "pixie/pixie_" + variant + ".png";
         case HIPPOCAMPUS: return "hippocampus/hippocampus_" + variant + ".png";
         case AMPHITHERE: return "amphithere/amphithere_" + new String[]{"green","blue","red","yellow","olive"}[variant] + ".png";
         // Index 2 maps to the "darkblue" file rather than the "deepblue" name in SERPENTS, so the
         // array entry is not used as a file name for that variant.
         case SEASERPENT: return "seaserpent/seaserpent_" + (variant == 2 ? "darkblue" : SERPENTS[variant]) + ".png";
         case HYDRA: return "hydra/hydra_" + variant + ".png";
         default: break;
      }
      // Only variant 1 of a Myrmex type swaps "desert" for "jungle" in its default path; every
      // other variant and non-Myrmex type keeps the default texture.
      return creature.kind.name().startsWith("MYRMEX") && variant == 1 ? creature.kind.texture.replace("desert", "jungle") : creature.kind.texture;
   }
}
