package garrezo.iceandfirelegacy.creature;

/** The creature types handled by the shared creature entity and their base parameters. An enum provides health, attack, size, default texture, movement family, and taming mechanic for each type. */
public enum CreatureKind {
   /**
    * Field order per constant is hp, damage, width, height, texture, movement, taming, matching
    * the constructor; swapping width and height silently changes hitboxes.
    */
   HIPPOGRYPH(50, 5, 1.4f, 1.6f, "hippogryph/creamy.png", "fly", "feet"),
   GORGON(80, 6, 0.9f, 2.0f, "gorgon/gorgon_active.png", "hostile", "none"),
   PIXIE(10, 1, 0.4f, 0.6f, "pixie/pixie_0.png", "fly", "cake"),
   CYCLOPS(160, 12, 2.0f, 4.5f, "cyclops/cyclops_0.png", "hostile", "none"),
   /**
    * "waterhostile" makes aquatic() and hostile() both true; a family that put "hostile" first
    * would lose the aquatic flag.
    */
   SIREN(40, 4, 0.7f, 1.8f, "siren/siren_0.png", "waterhostile", "none"),
   HIPPOCAMPUS(40, 2, 1.2f, 1.2f, "hippocampus/hippocampus_0.png", "water", "sponge"),
   DEATHWORM(60, 6, 1.0f, 1.2f, "deathworm/deathworm_yellow.png", "hostile", "egg"),
   COCKATRICE(40, 4, 0.8f, 1.5f, "cockatrice/cockatrice_0.png", "hostile", "stare"),
   /**
    * "flyhostile" satisfies both flying() and hostile(), since one checks the prefix and the other
    * checks containment anywhere.
    */
   STYMPHALIANBIRD(30, 4, 0.8f, 1.2f, "stymphalianbird/stymphalian_bird.png", "flyhostile", "none"),
   TROLL(100, 10, 1.2f, 2.8f, "troll/troll_forest.png", "hostile", "none"),
   MYRMEXWORKER(30, 3, 0.9f, 1.0f, "myrmex/myrmex_desert_worker.png", "colony", "none"),
   MYRMEXSOLDIER(50, 5, 1.2f, 1.4f, "myrmex/myrmex_desert_soldier.png", "colony", "none"),
   MYRMEXSENTINEL(60, 6, 1.3f, 1.6f, "myrmex/myrmex_desert_sentinel.png", "colony", "none"),
   /**
    * Movement "flycolony" makes flying() true because it starts with "fly", while hostile() stays
    * false because the word "hostile" is absent.
    */
   MYRMEXROYAL(50, 4, 1.1f, 1.4f, "myrmex/myrmex_desert_royal.png", "flycolony", "none"),
   MYRMEXQUEEN(120, 8, 1.8f, 2.0f, "myrmex/myrmex_desert_queen.png", "colony", "none"),
   /**
    * Amphithere is one of the few constants wider than tall (1.6 by 1.5), so width exceeding
    * height here is intended by the values, not a swap.
    */
   AMPHITHERE(60, 6, 1.6f, 1.5f, "amphithere/amphithere_green.png", "fly", "ride"),
   SEASERPENT(140, 10, 2.0f, 2.0f, "seaserpent/seaserpent_blue.png", "waterhostile", "none"),
   DREADTHRALL(30, 4, 0.6f, 1.8f, "dread/dread_thrall.png", "hostile", "none"),
   DREADGHOUL(35, 5, 0.6f, 1.8f, "dread/dread_ghoul_closed_1.png", "hostile", "none"),
   DREADBEAST(45, 6, 1.0f, 1.2f, "dread/dread_beast_2.png", "hostile", "none"),
   DREADSCUTTLER(60, 6, 1.5f, 1.2f, "dread/dread_scuttler.png", "hostile", "none"),
   DREADLICH(80, 6, 0.6f, 1.9f, "dread/dread_lich_1.png", "hostile", "none"),
   DREADKNIGHT(60, 7, 0.7f, 2.0f, "dread/dread_knight_1.png", "hostile", "none"),
   HYDRA(160, 8, 2.0f, 2.4f, "hydra/hydra_0.png", "hostile", "none"),
   /**
    * Swarmer reuses the royal texture path, so texture changes to the royal file also change the
    * swarmer's look.
    */
   MYRMEXSWARMER(12, 2, 0.5f, 0.5f, "myrmex/myrmex_desert_royal.png", "flycolony", "none");

   /** Base health. */
   public final float hp;
   /** Base attack damage. */
   public final float damage;
   /** Hitbox width. */
   public final float width;
   /** Hitbox height. */
   public final float height;
   /** Default texture path. */
   public final String texture;
   /** Movement family; prefixes "fly" and "water" and the word "hostile" are checked below. */
   public final String movement;
   /** Taming mechanic name. */
   public final String taming;

   /** The enum constructor. It stores the seven values of the type's specification. */
   CreatureKind(float hp, float damage, float width, float height, String texture, String movement, String taming) {
      this.hp = hp; this.damage = damage; this.width = width; this.height = height; this.texture = texture;
      this.movement = movement; this.taming = taming;
   }

   /** Whether the type flies. Checks the movement family for the "fly" prefix. */
   public boolean flying() { return movement.startsWith("fly"); }
   /** Whether the type lives in water. Checks the movement family for the "water" prefix. */
   public boolean aquatic() { return movement.startsWith("water"); }
   /** Whether the type is hostile. Checks the movement family for "hostile". */
   public boolean hostile() { return movement.contains("hostile"); }
}
