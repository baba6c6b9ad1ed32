/*
 * Gives typed access to the views of the activity_main layout. Callers obtain an instance through
 * inflate, which builds the layout and passes its root to bind, or by calling bind directly on a
 * view tree they already have. bind finds each child by id and hands all of them to the private
 * constructor. Its lookups run in a fixed order and stop at the first id that is absent, so a
 * binding never exists with a missing view. Every field is final and set once, and the binding
 * holds no other state.
 */
package com.talnetix.tweetfinder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnetix.tweetfinder2.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound view tree, the same object that was passed to bind and that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds the child that bind found under the matching R.id, so it refers
   * to a view inside rootView and is never null.
   */
  @NonNull
  public final TextInputEditText account;

  @NonNull
  public final TextView accountsText;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextInputEditText from;

  @NonNull
  public final TextInputEditText hashtags;

  @NonNull
  public final TextView interactionsText;

  /**
   * These TextInputLayout fields are held apart from the TextInputEditText fields, and each comes
   * from its own id lookup in bind.
   */
  @NonNull
  public final TextInputLayout layoutSearchFrom;

  @NonNull
  public final TextInputLayout layoutSearchPhrase;

  @NonNull
  public final TextInputLayout layoutSearchText;

  @NonNull
  public final TextInputLayout layoutSearchUntil;

  @NonNull
  public final TextInputLayout layoutSearchUser;

  @NonNull
  public final TextInputEditText mentionThisAccount;

  @NonNull
  public final TextInputEditText minFavs;

  @NonNull
  public final TextInputEditText minReplies;

  @NonNull
  public final TextInputEditText minRt;

  @NonNull
  public final TextInputEditText noneOfThisWords;

  @NonNull
  public final TextInputEditText phrase;

  @NonNull
  public final TextInputEditText someOfThisWords;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputEditText to;

  @NonNull
  public final TextInputEditText toThisAccount;

  @NonNull
  public final TextView wordsText;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText account,
      @NonNull TextView accountsText, @NonNull AdView adView, @NonNull TextView dateText,
      @NonNull TextInputEditText from, @NonNull TextInputEditText hashtags,
      @NonNull TextView interactionsText, @NonNull TextInputLayout layoutSearchFrom,
      @NonNull TextInputLayout layoutSearchPhrase, @NonNull TextInputLayout layoutSearchText,
      @NonNull TextInputLayout layoutSearchUntil, @NonNull TextInputLayout layoutSearchUser,
      @NonNull TextInputEditText mentionThisAccount, @NonNull TextInputEditText minFavs,
      @NonNull TextInputEditText minReplies, @NonNull TextInputEditText minRt,
      @NonNull TextInputEditText noneOfThisWords, @NonNull TextInputEditText phrase,
      @NonNull TextInputEditText someOfThisWords, @NonNull TextInputEditText text,
      @NonNull TextInputEditText to, @NonNull TextInputEditText toThisAccount,
      @NonNull TextView wordsText) {
    this.rootView = rootView;
    this.account = account;
    this.accountsText = accountsText;
    this.adView = adView;
    this.dateText = dateText;
    this.from = from;
    this.hashtags = hashtags;
    this.interactionsText = interactionsText;
    this.layoutSearchFrom = layoutSearchFrom;
    this.layoutSearchPhrase = layoutSearchPhrase;
    this.layoutSearchText = layoutSearchText;
    this.layoutSearchUntil = layoutSearchUntil;
    this.layoutSearchUser = layoutSearchUser;
    this.mentionThisAccount = mentionThisAccount;
    this.minFavs = minFavs;
    this.minReplies = minReplies;
    this.minRt = minRt;
    this.noneOfThisWords = noneOfThisWords;
    this.phrase = phrase;
    this.someOfThisWords = someOfThisWords;
    this.text = text;
    this.to = to;
    this.toThisAccount = toThisAccount;
    this.wordsText = wordsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call. The binding only keeps a reference to its root and
    // does not build a new one.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root then gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params for the root, and false
    // keeps inflate from attaching it. Attachment is done on the next lines, so bind always gets
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind, so a freshly inflated layout gets the same check as a
    // view tree supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Every step stores its id before it calls findViewById. Breaking out of this block therefore
    // leaves id on the first view that was not found. The views are checked in a fixed order, and
    // only that first failure is reported.
    missingId: {
      id = R.id.account;
      // findViewById searches rootView and its descendants. The result is assigned to a typed
      // local, so a view of another class under this id would throw ClassCastException rather than
      // be skipped.
      TextInputEditText account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accounts_text;
      TextView accountsText = rootView.findViewById(id);
      if (accountsText == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.from;
      TextInputEditText from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.hashtags;
      TextInputEditText hashtags = rootView.findViewById(id);
      if (hashtags == null) {
        break missingId;
      }

      id = R.id.interactions_text;
      TextView interactionsText = rootView.findViewById(id);
      if (interactionsText == null) {
        break missingId;
      }

      id = R.id.layout_search_from;
      TextInputLayout layoutSearchFrom = rootView.findViewById(id);
      if (layoutSearchFrom == null) {
        break missingId;
      }

      id = R.id.layout_search_phrase;
      TextInputLayout layoutSearchPhrase = rootView.findViewById(id);
      if (layoutSearchPhrase == null) {
        break missingId;
      }

      id = R.id.layout_search_text;
      TextInputLayout layoutSearchText = rootView.findViewById(id);
      if (layoutSearchText == null) {
        break missingId;
      }

      id = R.id.layout_search_until;
      TextInputLayout layoutSearchUntil = rootView.findViewById(id);
      if (layoutSearchUntil == null) {
        break missingId;
      }

      id = R.id.layout_search_user;
      TextInputLayout layoutSearchUser = rootView.findViewById(id);
      if (layoutSearchUser == null) {
        break missingId;
      }

      id = R.id.mention_this_account;
      TextInputEditText mentionThisAccount = rootView.findViewById(id);
      if (mentionThisAccount == null) {
        break missingId;
      }

      id = R.id.min_favs;
      TextInputEditText minFavs = rootView.findViewById(id);
      if (minFavs == null) {
        break missingId;
      }

      id = R.id.min_replies;
      TextInputEditText minReplies = rootView.findViewById(id);
      if (minReplies == null) {
        break missingId;
      }

      id = R.id.min_rt;
      TextInputEditText minRt = rootView.findViewById(id);
      if (minRt == null) {
        break missingId;
      }

      id = R.id.none_of_this_words;
      TextInputEditText noneOfThisWords = rootView.findViewById(id);
      if (noneOfThisWords == null) {
        break missingId;
      }

      id = R.id.phrase;
      TextInputEditText phrase = rootView.findViewById(id);
      if (phrase == null) {
        break missingId;
      }

      id = R.id.some_of_this_words;
      TextInputEditText someOfThisWords = rootView.findViewById(id);
      if (someOfThisWords == null) {
        break missingId;
      }

      id = R.id.text;
      TextInputEditText text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.to;
      TextInputEditText to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_this_account;
      TextInputEditText toThisAccount = rootView.findViewById(id);
      if (toThisAccount == null) {
        break missingId;
      }

      id = R.id.words_text;
      TextView wordsText = rootView.findViewById(id);
      if (wordsText == null) {
        break missingId;
      }

      // This line runs only after all of the lookups above have found a view. The cast requires
      // the root of the tree to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, account, accountsText, adView,
          dateText, from, hashtags, interactionsText, layoutSearchFrom, layoutSearchPhrase,
          layoutSearchText, layoutSearchUntil, layoutSearchUser, mentionThisAccount, minFavs,
          minReplies, minRt, noneOfThisWords, phrase, someOfThisWords, text, to, toThisAccount,
          wordsText);
    }
    // Turns the numeric id left by the labeled break into its readable resource name in
    // package:type/entry form. For example, a missing min_rt view is reported as
    // com.talnetix.tweetfinder2:id/min_rt.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers of bind and
    // inflate need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
