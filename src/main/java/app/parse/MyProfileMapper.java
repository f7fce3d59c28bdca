/*
 * Turns one loosely typed map tree, whose leaves are Strings, Longs, Doubles, Booleans, lists and
 * nested maps, into a populated MyProfile. The public parseProfile reads each top-level key in its
 * own try block and hands nested maps and lists to the private helpers below, each of which builds
 * and returns one entity or list. The photo list goes to PhotoParser.parsePhotoList. Nothing is
 * shared between calls and no call order is needed, since every method is static and works only on
 * its arguments. A bad or missing value is logged through Logger.error, and parsing goes on with
 * the next key.
 */
package app.parse;

import app.util.Logger;

import com.google.gson.reflect.TypeToken;

import com.selvevan.grizzly.entity.NamedFilterEntity;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.music.FavoriteArtistEntity;
import com.selvevan.grizzly.entity.music.FavoriteSongEntity;
import com.selvevan.grizzly.entity.myprofile.FeaturedEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.MyProfileVerificationStatus;
import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;
import com.selvevan.grizzly.entity.myprofile.PowerlikeEntity;
import com.selvevan.grizzly.entity.myprofile.RewardEntity;
import com.selvevan.grizzly.entity.myprofile.SocialEntity;
import com.selvevan.grizzly.entity.myprofile.VerificationEntity;
import com.selvevan.grizzly.enums.BuildEnumKt;
import com.selvevan.grizzly.enums.EthnicityEnumKt;
import com.selvevan.grizzly.enums.HIVStatusEnumKt;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TestingPracticesEnumKt;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyProfileMapper {

  /**
   * Returns null only when the input is null or not a Map; otherwise it always returns a profile,
   * however many fields failed. A failing field is logged and its setter is skipped, so the field
   * keeps whatever value the MyProfile constructor gave it.
   */
  public static MyProfile parseProfile(Object o) {
    if (o == null) {
      return null;
    }
    MyProfile profile = new MyProfile();
    Map<String, Object> profileMap;
    try {
      // The cast to a generic Map is unchecked, so it fails here only if the object is not a Map
      // at all; wrong key or value types surface later as per-field exceptions.
      profileMap = (Map<String, Object>) o;
    } catch (ClassCastException e) {
      Logger.error(e.toString());
      return null;
    }

    try {
      // Each assignment sits in its own try so that one wrongly typed value, for example a Long
      // where a String is expected, raises a ClassCastException that is logged without stopping
      // the fields after it.
      profile.setFacebookUsername((String) profileMap.get("facebook_username"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // A missing key casts to null without error, so the setter receives null; a number stored as
      // Integer or Double instead of Long throws here and leaves the field unset.
      profile.setLastSeen((Long) profileMap.get("last_seen"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setInstagram_username((String) profileMap.get("instagram_username"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setName((String) profileMap.get("name"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setUsername((String) profileMap.get("username"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setId((Long) profileMap.get("id"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setAbout((String) profileMap.get("about"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setAge((Long) profileMap.get("age"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setBirthday((String) profileMap.get("birthday"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setEmail((String) profileMap.get("email"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // Accepts either numeric form. A Double is passed through, and a Long is widened, so 180L
      // becomes 180.0. Anything else, including a missing key, falls back to Double.MIN_VALUE,
      // which is the smallest positive double and not a negative number.
      profile.setWeight(profileMap.get("weight") instanceof Double ? (Double) profileMap.get("weight")
          : profileMap.get("weight") instanceof Long ? ((Long) profileMap.get("weight")).doubleValue() : Double.MIN_VALUE);
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // Same Double, then Long, then Double.MIN_VALUE fallback as weight above.
      profile.setHeight(profileMap.get("height") instanceof Double ? (Double) profileMap.get("height")
          : profileMap.get("height") instanceof Long ? ((Long) profileMap.get("height")).doubleValue() : Double.MIN_VALUE);
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setRelationshipStatus((String) profileMap.get("relationship_status"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setBodyHair((String) profileMap.get("body_hair"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // The list is cast to ArrayList, so any other List implementation throws, is logged, and
      // leaves sexual positions unset.
      ArrayList<String> positions = (ArrayList<String>) profileMap.get("sexual_positions");
      List<SexualPositionEnum> sexualPositions = new ArrayList<>();
      // A missing or empty list still yields an empty list below, so the profile gets an empty
      // list rather than null.
      if (positions != null && !positions.isEmpty()) {
        for (String s : positions) {
          // Unknown codes, for which SexualPositionEnum.get returns null, are dropped.
          SexualPositionEnum e = SexualPositionEnum.get(s);
          if (e != null) {
            // Duplicates are removed while first-seen order is kept; with input ["a", "x", "a"]
            // where only "a" is known, the result has one entry.
            if (!sexualPositions.contains(e)) {
              sexualPositions.add(e);
            }
          }
        }
      }
      profile.setSexualPositions(sexualPositions);
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // The enum lookups here and below receive null when the key is missing; what they return
      // then is decided by the enum helpers.
      profile.setSaferSexPractices(SaferSexPracticesEnum.get((String) profileMap.get("safer_sex_practices")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setBuild(BuildEnumKt.findBuildEnum((String) profileMap.get("build")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setEthnicity(EthnicityEnumKt.findEthnicityEnum((String) profileMap.get("ethnicity")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setDaddyhuntCode((Boolean) profileMap.get("dh_code"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setStigmaFree((Boolean) profileMap.get("stigma_free"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setSexualHealthStrategy((String) profileMap.get("sexual_health_strategy"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setLastTested((String) profileMap.get("last_tested"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setTestingPractices(TestingPracticesEnumKt.findTestingPracticesEnum((String) profileMap.get("testing_practices")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setHIVStatus(HIVStatusEnumKt.findHIVStatusEnum((String) profileMap.get("hiv_status")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setPrivateMode((Boolean) profileMap.get("private_mode"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setInterestsEnabled((Boolean) profileMap.get("interests_enabled"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setCouple((Boolean) profileMap.get("couple"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setLookingFor((ArrayList<String>) profileMap.get("looking_for"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // Interests come from the nested "my" list inside the "interests" map; if "interests" is
      // missing, the get on null throws, the error is logged, and interests stay unset.
      Map<String, Object> interestsMap = (Map<String, Object>) profileMap.get("interests");
      profile.setInterests((ArrayList<String>) interestsMap.get("my"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setHideMyAge((Boolean) profileMap.get("hide_age"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setHideMyDistance((Boolean) profileMap.get("hide_distance"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setInvisibleMode((Boolean) profileMap.get("invisible_mode"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // Photos, instagram photos, saved phrases and favorite artists are each given a list; the
      // three local helpers return an empty list when their key is missing.
      profile.setPhotos(PhotoParser.parsePhotoList((ArrayList<Object>) profileMap.get("photos")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setInstagramPhotos(parseInstagramPhotos((ArrayList<Object>) profileMap.get("instagram_photos")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setSavedPhrases(parseSavedPhrases((ArrayList<Object>) profileMap.get("saved_phrases")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setFavoriteArtists(parseFavoriteArtists((ArrayList<Object>) profileMap.get("favorite_artists")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    // Nested objects are cast in a try that catches only ClassCastException, leaving the map null
    // on failure. The helper is then called outside the try, so a missing or wrongly typed
    // sub-object still reaches its setter as the helper's null result.
    Map<String, Object> socialMap = null;
    try {
      socialMap = (Map<String, Object>) profileMap.get("social");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    profile.setSocial(parseSocial(socialMap));

    Map<String, Object> notificationSettingsMap = null;
    try {
      notificationSettingsMap = (Map<String, Object>) profileMap.get("notification_settings");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    profile.setNotificationSettings(parseNotificationSettings(notificationSettingsMap));

    Map<String, Object> powerlikeMap = null;
    try {
      powerlikeMap = (Map<String, Object>) profileMap.get("powerlike");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    profile.setPowerlike(parsePowerlike(powerlikeMap));

    Map<String, Object> featuredEntityMap = null;
    try {
      featuredEntityMap = (Map<String, Object>) profileMap.get("featured");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    profile.setFeatured(parseFeatured(featuredEntityMap));

    Map<String, Object> verificationEntityMap = null;
    try {
      verificationEntityMap = (Map<String, Object>) profileMap.get("verification");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    // Unlike the other nested helpers, parseVerification never returns null, so the profile always
    // gets a verification entity.
    profile.setVerification(parseVerification(verificationEntityMap));

    try {
      // The status object is built even when the key is missing, receiving a null string.
      profile.setUserVerificationStatus(new MyProfileVerificationStatus((String) profileMap.get("photo_verification_status2")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    Map<String, Object> favoriteSongEntityMap = null;
    try {
      favoriteSongEntityMap = (Map<String, Object>) profileMap.get("favorite_song");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    profile.setFavoriteSong(parseFavoriteSong(favoriteSongEntityMap));

    Map<String, Object> rewardEntityMap = null;
    try {
      rewardEntityMap = (Map<String, Object>) profileMap.get("reward");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    profile.setReward(parseReward(rewardEntityMap));

    Map<String, Object> filterEntityMap = null;
    try {
      filterEntityMap = (Map<String, Object>) profileMap.get("filters");
    } catch (ClassCastException e) {
      Logger.error(e.toString());
    }
    // parseFilters returns null for a missing "filters" map, but an empty list when conversion
    // fails.
    profile.setFilters(parseFilters(filterEntityMap));

    try {
      profile.setMetricUnits((Boolean) profileMap.get("metric_units"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setType(TypeEnum.get((String) profileMap.get("type")));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setPreferredMinAge((Long) profileMap.get("preferred_min_age"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setPreferredMaxAge((Long) profileMap.get("preferred_max_age"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setResidenceLatitude((Double) profileMap.get("residence_latitude"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setResidenceLongitude((Double) profileMap.get("residence_longitude"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setResidenceLabel((String) profileMap.get("residence_label"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      profile.setTestingRemind((Boolean) profileMap.get("testing_reminder"));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      ProfileFeaturingEnum featuringEnum = ProfileFeaturingEnum.get((String) profileMap.get("featuring"));
      profile.setFeaturing(featuringEnum);
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      // Missing or null maps to false, because only an actual TRUE counts.
      Boolean hasSmartPhotos = (Boolean) profileMap.get("has_smart_photos");
      profile.setHasSmartPhotos(Boolean.TRUE.equals(hasSmartPhotos));
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    try {
      Boolean showGlobalGrids = (Boolean) profileMap.get("show_global_grids");
      // A missing or null value defaults to true here, the opposite of the smart-photos default
      // above; a non-Boolean value throws and leaves the field unset.
      if (showGlobalGrids == null) {
        profile.setShowGlobalGrids(true);
      } else {
        profile.setShowGlobalGrids(showGlobalGrids);
      }
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    return profile;
  }

  /**
   * Produces one entity per list element, so the output size always equals the input size. An
   * element that is not a map is logged, and the gets below then throw on null and are logged,
   * giving an entity with all fields null.
   */
  private static List<FavoriteArtistEntity> parseFavoriteArtists(ArrayList<Object> clist) {
    ArrayList<FavoriteArtistEntity> artistList = new ArrayList<>();
    if (clist == null) {
      return artistList;
    }
    for (int i = 0; i < clist.size(); i++) {
      Map<String, Object> favoriteArtist = null;
      try {
        favoriteArtist = (Map<String, Object>) clist.get(i);
      } catch (ClassCastException e) {
        Logger.error(e.toString());
      }

      String coverUrl = null;
      try {
        coverUrl = (String) favoriteArtist.get("cover_url");
      } catch (Exception e) {
        Logger.error(e.toString());
      }

      String genre = null;
      try {
        genre = (String) favoriteArtist.get("genre");
      } catch (Exception e) {
        Logger.error(e.toString());
      }

      String id = null;
      try {
        id = (String) favoriteArtist.get("id");
      } catch (Exception e) {
        Logger.error(e.toString());
      }

      String name = null;
      try {
        name = (String) favoriteArtist.get("name");
      } catch (Exception e) {
        Logger.error(e.toString());
      }

      String uri = null;
      try {
        uri = (String) favoriteArtist.get("uri");
      } catch (Exception e) {
        Logger.error(e.toString());
      }

      // Constructor order is genre, cover URL, id, name, uri, which differs from the order the
      // values are read above, so any reordering must follow the constructor.
      FavoriteArtistEntity artist = new FavoriteArtistEntity(genre, coverUrl, id, name, uri);
      artistList.add(artist);
    }

    return artistList;
  }

  /**
   * Returns null for a missing song map; otherwise each of the six string fields is read
   * independently and left null when missing or not a String.
   */
  private static FavoriteSongEntity parseFavoriteSong(Map<String, Object> favSong) {
    if (favSong == null) {
      return null;
    }

    String artist = null;
    try {
      artist = (String) favSong.get("artist");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String coverUrl = null;
    try {
      coverUrl = (String) favSong.get("cover_url");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String id = null;
    try {
      id = (String) favSong.get("id");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String name = null;
    try {
      name = (String) favSong.get("name");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String previewUrl = null;
    try {
      previewUrl = (String) favSong.get("preview_url");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String uri = null;
    try {
      uri = (String) favSong.get("uri");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    return new FavoriteSongEntity(artist, coverUrl, id, name, previewUrl, uri);
  }

  /**
   * Latitude and longitude must be Doubles; a Long such as 40L throws, is logged, and leaves that
   * coordinate null while the entity is still built.
   */
  private static FeaturedEntity parseFeatured(Map<String, Object> featured) {
    if (featured == null) {
      return null;
    }

    String city = null;
    try {
      city = (String) featured.get("city");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String expiration = null;
    try {
      expiration = (String) featured.get("expiration");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    Double latitude = null;
    try {
      latitude = (Double) featured.get("latitude");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    Double longitude = null;
    try {
      longitude = (Double) featured.get("longitude");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    return new FeaturedEntity(city, expiration, latitude, longitude);
  }

  /**
   * Returns null for a null map, and an empty list if conversion throws. Otherwise the list comes
   * from the map's values, in the map's iteration order.
   */
  private static List<NamedFilterEntity> parseFilters(Map<String, Object> filtersMap) {
    List<NamedFilterEntity> filterEntityList = new ArrayList<>();
    if (filtersMap == null) {
      return null;
    }

    try {
      // Only the values are serialized, so the map keys are dropped and do not reach the entities.
      com.google.gson.Gson gson = new com.google.gson.Gson();
      // Round-trips the map's values through Gson to get typed filter entities
      filterEntityList = gson.fromJson(gson.toJson(filtersMap.values(), new TypeToken<List<NamedFilterEntity>>() {

      }.getType()), new TypeToken<List<NamedFilterEntity>>() {

      }.getType());

    } catch (Exception e) {
      // Unlike the rest of this class, a failure here is printed as a stack trace rather than
      // passed to Logger.error.
      e.printStackTrace();
    }

    // If the Gson call throws before assigning, this is still the empty list created at the top.
    return filterEntityList;
  }

  /**
   * Like the artist parser, one entity per element is always added, so a non-map element becomes a
   * photo with null small and large URLs.
   */
  private static ArrayList<InstagramPhotoEntity> parseInstagramPhotos(ArrayList<Object> clist) {
    ArrayList<InstagramPhotoEntity> instagramPhotos = new ArrayList<>();
    if (clist == null) {
      return instagramPhotos;
    }

    for (int i = 0; i < clist.size(); i++) {
      Map<String, Object> map = null;
      try {
        map = (Map<String, Object>) clist.get(i);
      } catch (ClassCastException e) {
        Logger.error(e.toString());
      }

      String small = null;
      try {
        small = (String) map.get("small");
      } catch (Exception e) {
        Logger.error(e.toString());
      }

      String large = null;
      try {
        large = (String) map.get("large");
      } catch (Exception e) {
        Logger.error(e.toString());
      }

      InstagramPhotoEntity photo = new InstagramPhotoEntity();
      photo.setSmall(small);
      photo.setLarge(large);

      instagramPhotos.add(photo);
    }

    return instagramPhotos;
  }

  /**
   * Returns null for a missing map. Each of the ten flags defaults to false when missing, null, or
   * not a Boolean.
   */
  private static NotificationSettingsEntity parseNotificationSettings(Map<String, Object> notificationSettingsMap) {
    if (notificationSettingsMap == null) {
      return null;
    }

    boolean text;
    try {
      // The cast to primitive boolean unboxes a Boolean. A missing key gives a
      // NullPointerException and any other type a ClassCastException; both are caught, and the
      // flag falls back to false.
      text = (boolean) notificationSettingsMap.get("text");
    } catch (Exception e) {
      text = false;
      Logger.error(e.toString());
    }

    boolean remote;
    try {
      remote = (boolean) notificationSettingsMap.get("remote");
    } catch (Exception e) {
      remote = false;
      Logger.error(e.toString());
    }

    boolean relationship;
    try {
      relationship = (boolean) notificationSettingsMap.get("relationship");
    } catch (Exception e) {
      relationship = false;
      Logger.error(e.toString());
    }

    boolean photo;
    try {
      photo = (boolean) notificationSettingsMap.get("photo");
    } catch (Exception e) {
      photo = false;
      Logger.error(e.toString());
    }

    boolean instagram;
    try {
      instagram = (boolean) notificationSettingsMap.get("instagram");
    } catch (Exception e) {
      instagram = false;
      Logger.error(e.toString());
    }

    boolean feeling;
    try {
      feeling = (boolean) notificationSettingsMap.get("feeling");
    } catch (Exception e) {
      feeling = false;
      Logger.error(e.toString());
    }

    boolean location;
    try {
      location = (boolean) notificationSettingsMap.get("location");
    } catch (Exception e) {
      location = false;
      Logger.error(e.toString());
    }

    boolean birthday;
    try {
      birthday = (boolean) notificationSettingsMap.get("birthday");
    } catch (Exception e) {
      birthday = false;
      Logger.error(e.toString());
    }

    boolean market;
    try {
      market = (boolean) notificationSettingsMap.get("market");
    } catch (Exception e) {
      market = false;
      Logger.error(e.toString());
    }

    boolean shoutout;
    try {
      shoutout = (boolean) notificationSettingsMap.get("shoutout");
    } catch (Exception e) {
      shoutout = false;
      Logger.error(e.toString());
    }

    NotificationSettingsEntity notificationSettings = new NotificationSettingsEntity();
    notificationSettings.setText(text);
    notificationSettings.setFeeling(feeling);
    notificationSettings.setLocation(location);
    notificationSettings.setInstagram(instagram);
    notificationSettings.setPhoto(photo);
    notificationSettings.setRelationship(relationship);
    notificationSettings.setRemote(remote);
    notificationSettings.setBirthday(birthday);
    notificationSettings.setMarket(market);
    notificationSettings.setShoutout(shoutout);
    return notificationSettings;
  }

  /**
   * Returns null for a missing map; otherwise paid_count defaults to 0 and free_redeemed stays
   * null on failure.
   */
  private static PowerlikeEntity parsePowerlike(Map<String, Object> powerlikeMap) {
    if (powerlikeMap == null) {
      return null;
    }

    long paidCount;
    try {
      // Unboxing requires a Long. An Integer or Double value throws ClassCastException and a
      // missing key throws NullPointerException, so both end up as 0.
      paidCount = (long) powerlikeMap.get("paid_count");
    } catch (Exception e) {
      paidCount = 0l;
      Logger.error(e.toString());
    }

    String freeRedeemed = null;
    try {
      freeRedeemed = (String) powerlikeMap.get("free_redeemed");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    return new PowerlikeEntity(paidCount, freeRedeemed);
  }

  /**
   * Both flags default to false when missing, null or not Boolean, using the same unboxing rule as
   * the notification settings.
   */
  private static RewardEntity parseReward(Map<String, Object> rewardCount) {
    if (rewardCount == null) {
      return null;
    }

    boolean instagram;
    try {
      instagram = (boolean) rewardCount.get("instagram");
    } catch (Exception e) {
      instagram = false;
      Logger.error(e.toString());
    }

    boolean facebook;
    try {
      facebook = (boolean) rewardCount.get("facebook");
    } catch (Exception e) {
      facebook = false;
      Logger.error(e.toString());
    }

    RewardEntity reward = new RewardEntity();
    reward.setFacebook(facebook);
    reward.setInstagram(instagram);

    return reward;
  }

  /**
   * Keeps positions aligned with the input: a non-String element is logged and added as null, so
   * ["hi", 5] becomes ["hi", null].
   */
  private static List<String> parseSavedPhrases(ArrayList<Object> clist) {
    List<String> phrases = new ArrayList<>();
    if (clist == null) {
      return phrases;
    }

    for (int i = 0; i < clist.size(); i++) {
      String s = null;
      try {
        s = (String) clist.get(i);
      } catch (ClassCastException e) {
        Logger.error(e.toString());
      }
      phrases.add(s);
    }

    return phrases;
  }

  /**
   * Returns null for a missing map; each of the four ids or names is left null when missing or not
   * a String.
   */
  private static SocialEntity parseSocial(Map<String, Object> socialMap) {
    if (socialMap == null) {
      return null;
    }

    String instagramName = null;
    try {
      instagramName = (String) socialMap.get("instagram_name");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String instagramId = null;
    try {
      instagramId = (String) socialMap.get("instagram_id");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String facebookId = null;
    try {
      facebookId = (String) socialMap.get("facebook_id");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    String spotifyName = null;
    try {
      spotifyName = (String) socialMap.get("spotify_username");
    } catch (Exception e) {
      Logger.error(e.toString());
    }

    SocialEntity social = new SocialEntity();
    social.setFacebookId(facebookId);
    social.setInstagramId(instagramId);
    social.setInstagramName(instagramName);
    social.setSpotifyName(spotifyName);
    return social;
  }

  private static VerificationEntity parseVerification(Map<String, Object> verification) {
    if (verification == null) {
      // A missing map still yields an entity, with a null photo value, so callers never get a null
      // verification from here.
      return new VerificationEntity(null);
    }

    String photo = null;
    try {
      photo = (String) verification.get("photo");
    } catch (Exception e) {
      Logger.error(e.toString());
    }
    return new VerificationEntity(photo);
  }
}
