package com.obmelia.drmagent.v2.internal.exoplayer;

import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.util.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Simple state machine for exoplayer. Stores the player requested states so actions on the player can
 * be checked for validity.
 */
public final class PlayerStateMachine {

   /**
    * Never empty: it starts as NONE, a pop needs at least two entries, and other changes push or
    * overwrite. SEEKING and BUFFERING are pushed over the state they interrupt so a later
    * LAST_PUSHED_STATE can resume it.
    */
   private Stack<PlayerState> stateStack = new Stack<PlayerState>();

   public PlayerStateMachine() {
      // initially no state has been set
      stateStack.push(PlayerState.NONE);
   }

   /**
    * A non-pop request is checked against the current top and throws INVALID_STATE before the
    * stack is touched if not allowed. LAST_PUSHED_STATE pops the top and checks that the state
    * beneath may resume after it.
    */
   public synchronized void setState(PlayerState newState) {
      PlayerState currentState = stateStack.peek();
      List<PlayerState> validStates = null;
      PlayerState requestedState = null;
      if (newState == PlayerState.LAST_PUSHED_STATE) {
         // get the last state, and pop the state
         Preconditions.checkState(stateStack.size() >= 2);
         // pop the state
         requestedState = stateStack.pop();
         // For each popped state, the states it may have been pushed over and so may resume.
         switch (requestedState) {
            case PREPARING:
               validStates = Arrays.asList(PlayerState.PREPARED, PlayerState.PREPARING);
               break;
            case PREPARED:
               validStates = Arrays.asList(PlayerState.PLAYING, PlayerState.SEEKING, PlayerState.STOPPED,
                     PlayerState.BUFFERING, PlayerState.PREPARED);
               break;
            case PLAYING:
               validStates = Arrays.asList(PlayerState.PLAYING, PlayerState.SEEKING, PlayerState.STOPPED,
                     PlayerState.COMPLETE);
               break;
            case PAUSED:
               validStates = Arrays.asList(PlayerState.PAUSED, PlayerState.STOPPED, PlayerState.PLAYING,
                     PlayerState.SEEKING, PlayerState.BUFFERING, PlayerState.COMPLETE);
               break;
            case SEEKING:
               validStates = Arrays.asList(PlayerState.PLAYING, PlayerState.PAUSED, PlayerState.COMPLETE,
                     PlayerState.PREPARED, PlayerState.SEEKING);
               break;
            case BUFFERING:
               validStates = Arrays.asList(PlayerState.SEEKING, PlayerState.PREPARING, PlayerState.PLAYING, PlayerState.PREPARED,
                     PlayerState.PAUSED);
               break;
            case INITIALIZED:
               validStates = Arrays.asList(PlayerState.PREPARING, PlayerState.PREPARED);
               break;
            case IDLE:
               validStates = Arrays.asList(PlayerState.INITIALIZED);
               break;
            case STOPPED:
               validStates = Arrays.asList(PlayerState.PREPARING, PlayerState.PREPARED, PlayerState.STOPPED);
               break;
            case COMPLETE:
               validStates = Arrays.asList(PlayerState.STOPPED, PlayerState.PLAYING);
               break;
            case RELEASING:
            //fall through
            case ERROR:
               validStates = Arrays.asList(PlayerState.END);
               break;
            case END:
               //can't move away from end state
               validStates = Arrays.asList(PlayerState.END);
               break;
            default:
               throw new DRMAgentException("Unknown playerstate: " + requestedState, DRMError.INVALID_STATE);
         }

         Preconditions.checkState(!stateStack.isEmpty());
         PlayerState resumedState = stateStack.peek();

         // Check that the transition is allowed.
         boolean validTransition = false;
         for (PlayerState state : validStates) {
            if (resumedState == state) {
               // this is a valid transition
               validTransition = true;
               break;
            }
         }
         if (!validTransition) {
            CacheLog.log("ExoplayerStateMachine", "Invalid state transition " + resumedState + " -> " + requestedState);
            throw new DRMAgentException("Invalid state transition " + resumedState + " -> " + requestedState, DRMError.INVALID_STATE);
         }
         // The resumed state goes through the write step below with itself as the new state; since
         // it equals the top, it is never pushed again.
         newState = resumedState;
      }
      else {
         // verify the state is valid
         switch (newState) {
            // Each case lists the states the new state may be entered from.
            case PREPARING:
               validStates = Collections.singletonList(PlayerState.INITIALIZED);
               break;
            case PREPARED:
               validStates = Arrays.asList(PlayerState.INITIALIZED, PlayerState.PREPARING, PlayerState.SEEKING);
               break;
            case PLAYING:
               validStates = Arrays.asList(PlayerState.PLAYING, PlayerState.PREPARED, PlayerState.SEEKING, PlayerState.STOPPED,
                     PlayerState.PAUSED, PlayerState.BUFFERING);
               break;
            case PAUSED:
               validStates = Arrays.asList(PlayerState.PAUSED, PlayerState.STOPPED, PlayerState.PLAYING, PlayerState.SEEKING, PlayerState.BUFFERING);
               break;
            case SEEKING:
               validStates = Arrays.asList(PlayerState.PLAYING, PlayerState.PREPARED, PlayerState.PAUSED, PlayerState.COMPLETE);
               break;
            case BUFFERING:
               validStates = Arrays.asList(PlayerState.PREPARING, PlayerState.PLAYING, PlayerState.SEEKING,
                     PlayerState.PREPARED, PlayerState.PAUSED);
               break;
            case INITIALIZED:
               validStates = Collections.singletonList(PlayerState.IDLE);
               break;
            case IDLE:
               // IDLE is only reachable from the initial NONE, so every lifecycle starts NONE,
               // IDLE, INITIALIZED, then PREPARING or PREPARED.
               validStates = Collections.singletonList(PlayerState.NONE);
               break;
            case STOPPED:
               validStates = Arrays.asList(PlayerState.PREPARING, PlayerState.PREPARED, PlayerState.STOPPED, PlayerState.PLAYING,
                     PlayerState.PAUSED, PlayerState.BUFFERING, PlayerState.SEEKING);
               break;
            case COMPLETE:
               validStates = Arrays.asList(PlayerState.STOPPED, PlayerState.PLAYING, PlayerState.PAUSED);
               break;
            case RELEASING:
               //fall through
            case ERROR:
               // reachable from any state
               validStates = Collections.singletonList(PlayerState.WILDCARD);
               break;
            case END:
               validStates = Arrays.asList(PlayerState.RELEASING, PlayerState.END);
               break;
            default:
               throw new DRMAgentException("Unknown playerstate: " + newState, DRMError.INVALID_STATE);
         }

         // now check it is using a valid transition
         boolean validTransition = false;

         // ERROR and RELEASING carry only WILDCARD, which accepts any current state.
         if (validStates.size() == 1 && validStates.contains(PlayerState.WILDCARD)) {
            validTransition = true;
         }
         else {
            for (PlayerState state : validStates) {
               if (currentState == state) {
                  // this is a valid transition
                  validTransition = true;
                  break;
               }
            }
         }

         if (!validTransition) {
            CacheLog.log("ExoplayerStateMachine", "Invalid state transition " + currentState + " -> " + newState);
            throw new DRMAgentException("Invalid state transition " + currentState + " -> " + newState, DRMError.INVALID_STATE);
         }

      }
      // some states push - some replace - based on the transition
      boolean stackPush = false;
      // getState() is the top after any pop. From SEEKING only BUFFERING is pushed; from PLAYING,
      // PAUSED, PREPARED or PREPARING, both SEEKING and BUFFERING are pushed; everything else
      // overwrites.
      switch (getState()) {
         case SEEKING:
            switch (newState) {
               case BUFFERING:
                  stackPush = true;
                  break;
               default:
                  stackPush = false;
                  break;
            }
            break;
         case PLAYING:
            //fall through
         case PAUSED:
            //fall through
         case PREPARED:
            //fall through
         case PREPARING:
            switch (newState) {
               case SEEKING:
                  //fall through
               case BUFFERING:
                  stackPush = true;
                  break;
               default:
                  stackPush = false;
                  break;
            }
            break;
         default:
            stackPush = false;
            break;
      }
      // Example: PLAYING, then SEEKING, then BUFFERING gives PLAYING, SEEKING, BUFFERING on the
      // stack; two LAST_PUSHED_STATE requests then resume SEEKING and then PLAYING.
      if (stackPush) {
         CacheLog.logf("ExoplayerStateMachine", "State %s pushes state %s",
               newState, currentState);
         //seek and buffering states are pushed on top of existing states
         stateStack.push(newState);
      }
      else {
         // PLAYING overwrites the nearest PREPARED or PAUSED and PAUSED the nearest PLAYING, anywhere in the
         // stack; other states, or no match, overwrite the top. With PREPARED, SEEKING on the
         // stack, PLAYING gives PLAYING, SEEKING, so ending the seek resumes playback.
         boolean replacedStackState = false;
         int index = stateStack.size();
         // search the stack until you get a state not replaceable by the top state
         while (!replacedStackState && --index >= 0) {
            PlayerState replaceableState = stateStack.get(index);
            // check if we can replace this state
            switch (newState) {
               case PLAYING:
                  validStates = Arrays.asList(PlayerState.PREPARED, PlayerState.PAUSED);
                  break;
               case PAUSED:
                  validStates = Arrays.asList(PlayerState.PLAYING);
                  break;
               default:
                  validStates = Collections.emptyList();
                  break;
            }
            replacedStackState = validStates.contains(replaceableState);
         }
         // index stops at the match; when nothing matched it is -1 and the top is overwritten
         // instead.
         if (replacedStackState) {
            CacheLog.logf("ExoplayerStateMachine", "State replacement: %s -> %s",
                  currentState, newState);
            //replace the old state
            stateStack.setElementAt(newState, index);
         }
         else {
            CacheLog.logf("ExoplayerStateMachine", "State transition: %s -> %s",
                  currentState, newState);
            //replace the top state
            stateStack.setElementAt(newState, stateStack.size() - 1);
         }
      }

   }

   /**
    * Top of the stack; NONE until a state is set.
    */
   public PlayerState getState() {
      return this.stateStack.peek();
   }

   /**
    * States used internally by the exoplayer state machine.
    */
   public enum PlayerState {
      /**
       * Pops the last pushed state and resumes the state below it.
       */
      LAST_PUSHED_STATE,
      /**
       * Wildcard state allowing a transition from any previous state.
       */
      WILDCARD,
      /**
       * State before any state has been set.
       */
      NONE,
      /**
       * Player has been requested to play.
       */
      PLAYING,
      /**
       * Player is preparing.
       */
      PREPARING,
      /**
       * Player is ready to play.
       */
      PREPARED,
      /**
       * Player has been initialized.
       */
      INITIALIZED,
      /**
       * Player is idle.
       */
      IDLE,
      /**
       * Stop has been requested.
       */
      STOPPED,
      /**
       * The player is in a paused state.
       */
      PAUSED,
      /**
       * Player is seeking.
       */
      SEEKING,
      /**
       * Buffering the stream.
       */
      BUFFERING,
      /**
       * The player has come to an end of the stream during playing.
       */
      COMPLETE,
      /**
       * Player has been released.
       */
      END,
      /**
       * Player is in an error state.
       */
      ERROR,
      /**
       * Player is being released.
       */
      RELEASING

   }

}
